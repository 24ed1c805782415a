package com.zenroro.club.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.my.activity.PhotoClipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.State;

/** Video verification: a clipped photo and a recorded clip are uploaded, and the result screen says under review. */
@RunWith(RobolectricTestRunner.class)
public class VideoAuthUploadActivityTest {

    @After
    public void signOut() {
        SettingsTestSupport.signOut();
    }

    private static void write(String path, int size) throws IOException {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void uploadLeadsToUnderReview() throws Exception {
        State.User me = SettingsTestSupport.signIn("认证者", 2);
        VideoAuthUploadActivity activity = Robolectric.buildActivity(VideoAuthUploadActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Photo: the camera writes its file, then the clip screen answers with the clipped file.
        activity.findViewById(R.id.video_auth_upload_picture).performClick();
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(photo.getPath(), 2048);
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent clip = shadow.getNextStartedActivity();
        assertEquals(PhotoClipActivity.class.getName(), clip.getComponent().getClassName());
        shadow.receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));

        // Video: the recorder writes the clip where it was told to.
        activity.findViewById(R.id.video_auth_upload_v).performClick();
        Intent recorder = shadow.getNextStartedActivity();
        write(((Uri) recorder.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 4096);
        shadow.receiveResult(recorder, Activity.RESULT_OK, new Intent());

        activity.findViewById(R.id.video_auth_upload_btn).performClick();
        SettingsTestSupport.await(() -> me.verifyState == 0);
        Intent[] result = new Intent[1];
        SettingsTestSupport.await(() -> (result[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(VideoAuthResultActivity.class.getName(), result[0].getComponent().getClassName());

        VideoAuthResultActivity screen = Robolectric.buildActivity(VideoAuthResultActivity.class, result[0]).setup().get();
        assertEquals(screen.getString(R.string.video_auth_tips7),
                ((TextView) screen.findViewById(R.id.video_auth_result_tips)).getText().toString());
    }
}
