/*
 * Drives CropImageActivity with intents built by CropImageBuilder. The first test crops a 500 by
 * 300 PNG with a square box, taps done, and checks the result code, the output Uri echoed in the
 * result and the size of the JPEG written there. The second passes a file that does not exist and
 * expects the screen to finish at once with the error result.
 */
package com.zenroro.club.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenroro.club.R;
import com.zenroro.club.my.MyTestSupport;
import com.zenroro.club.my.view.CropImageBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The crop screen: a square crop box over the picture; done writes the part inside it to the output Uri. */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    @Test
    public void doneSavesTheSquareCrop() throws Exception {
        // The shorter side is 300, so the expected square edge below is 300 * 4 / 5 = 240.
        Bitmap bitmap = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "to-crop.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.jpg");
        Intent intent = CropImageBuilder.of(Uri.fromFile(source), Uri.fromFile(target)).asSquare()
                .getIntent(RuntimeEnvironment.getApplication());

        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // The crop box may not exist right after setup, so the test waits for highlightView before
        // tapping done.
        assertTrue(MyTestSupport.await(() -> activity.highlightView != null));
        activity.findViewById(R.id.crop_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the output Uri back under MediaStore.EXTRA_OUTPUT.
        assertEquals(Uri.fromFile(target), shadowOf(activity).getResultIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap cropped = BitmapFactory.decodeFile(target.getPath());
        assertNotNull(cropped);
        // 4/5 of the shorter side, square
        assertEquals(240, cropped.getWidth());
        assertEquals(240, cropped.getHeight());
    }

    @Test
    public void aMissingPictureReturnsTheError() {
        Intent intent = CropImageBuilder.of(Uri.fromFile(new File("/nonexistent/none.png")),
                Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.jpg")))
                .getIntent(RuntimeEnvironment.getApplication());

        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();

        // There is no wait here: the failed load must already have finished the activity during
        // setup.
        assertTrue(activity.isFinishing());
        assertEquals(CropImageActivity.RESULT_ERROR, shadowOf(activity).getResultCode());
        // The error is read back from the result intent through CropImageBuilder.getError.
        assertNotNull(CropImageBuilder.getError(shadowOf(activity).getResultIntent()));
    }
}
