package com.netease.nrtc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtcEngineTest {
    /** Records the engine events it is given. */
    static class Events implements IRtcEventHandler {
        final List<String> seen = new ArrayList<>();

        public void onVideoCapturerStarted(boolean started) {
        }

        public void onVideoCapturerStopped() {
        }

        public void onConnectionTypeChanged(int type) {
        }

        public void onDeviceEvent(int code, String desc) {
        }

        public void onFirstVideoFrameAvailable(long uid) {
        }

        public void onFirstVideoFrameRendered(long uid) {
        }

        public void onLocalRecordEnd(String[] paths, int status) {
        }

        public void onUserRecordStatusChange(long uid, boolean recording) {
        }

        public void onReportSpeaker(int uid, int volume, int vad, int level) {
        }

        public void onTakeSnapshotResult(long uid, boolean success, String path) {
        }

        public void onUserMuteAudio(long uid, boolean muted) {
            seen.add("audio " + uid + " " + muted);
        }

        public void onUserMuteVideo(long uid, boolean muted) {
            seen.add("video " + uid + " " + muted);
        }

        public void onUserSwitchToVideo(long uid) {
            seen.add("to video " + uid);
        }

        public void onUserSwitchToAudio(long uid) {
            seen.add("to audio " + uid);
        }

        public void onVideoFpsReported(long uid, int fps) {
        }

        public void onVideoFrameResolutionChanged(long uid, int width, int height, int rotation) {
        }

        public void onAudioOutputDeviceChanged(int device) {
        }
    }

    private static void waitFor(Events events, int count) throws InterruptedException {
        for (int i = 0; i < 100 && events.seen.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSpeakerRouteGoesThroughTheAudioDeviceManager() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        RtcEngine engine = new RtcEngine(RuntimeEnvironment.getApplication(), new Events());
        engine.joinChannel(8L, 1L, 1);
        assertTrue(!engine.speakerEnabled());
        engine.setSpeaker(true);
        assertTrue(engine.speakerEnabled());
        engine.leaveChannel();
    }
}
