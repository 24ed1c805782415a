package host;

import com.zalrador.aka.ffmpeg.StartVideo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stands in for the native stream pusher behind StartVideo (FFmpeg + librtmp, not loadable under
 * Robolectric): no libraries are loaded, a push to any rtmp URL opens, frames are accepted, and the
 * URL being pushed to is kept for the test to read. The host applies it to every
 * run: src/test/resources/robolectric.properties lists it in shadows= and instruments com.zalrador.aka.ffmpeg.
 */
@Implements(StartVideo.class)
public class ShadowStartVideo {

    /** The rtmp URL of the open push, or null. */
    public static volatile String pushUrl;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean getFlowInstance() {
        return true;
    }

    @Implementation
    protected boolean StartPushFlow(String url, boolean isAudio) {
        pushUrl = url;
        return url != null && url.startsWith("rtmp://");
    }

    @Implementation
    protected void StopPushFlow() {
        pushUrl = null;
    }

    @Implementation
    protected boolean PushH264(byte[] b, int size) {
        return pushUrl != null;
    }

    @Implementation
    protected boolean PushAAC(byte[] audio, int size) {
        return pushUrl != null;
    }

    @Implementation
    protected void SetTranceMode(boolean isCameraFront) {
    }

    @Implementation
    protected void SetVolume(double volume) {
    }

    @Resetter
    public static void reset() {
        pushUrl = null;
    }
}
