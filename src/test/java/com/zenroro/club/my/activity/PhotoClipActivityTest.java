/*
 * Robolectric tests of the photo clip screen: a helper writes a solid red PNG of a given size into
 * the app cache, its path goes in the "path" extra, and each test clicks one of the screen's two
 * buttons and checks how the activity finishes. The OK button must finish with RESULT_OK and a
 * "path" extra naming a decodable, near-square JPEG, while the cancel button must finish with
 * RESULT_CANCELED.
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
import android.os.Looper;

import com.zenroro.club.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** The clip screen: a picked photo is cut to the square frame and handed back as a JPEG path. */
@RunWith(RobolectricTestRunner.class)
public class PhotoClipActivityTest {

    /**
     * Builds a w by h bitmap filled with red and writes it losslessly as PNG to one fixed cache
     * file, so each call overwrites the last picture; the returned path is what the intent extra
     * carries.
     */
    private static String writePhoto(int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void okReturnsASquareClip() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoClipActivity.class);
        intent.putExtra("path", writePhoto(800, 600));
        ActivityController<PhotoClipActivity> controller = Robolectric.buildActivity(PhotoClipActivity.class, intent).setup();
        // Draining the main looper runs work the screen posted during setup, such as loading the
        // photo, before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoClipActivity activity = controller.get();

        activity.findViewById(R.id.bt_photo_ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertNotNull(path);
        assertTrue(path.endsWith(".jpg"));
        // Decoding the returned file proves a readable image was written, not just a name ending
        // in .jpg.
        Bitmap clipped = BitmapFactory.decodeFile(path);
        assertNotNull(clipped);
        // the 10:10 frame, less the 1dp border on each side of the width
        assertTrue(Math.abs(clipped.getWidth() - clipped.getHeight()) <= 2 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        // An 800 by 600 source gives a clip well over 100 pixels wide; this bound rules out a tiny
        // square that would still pass the squareness check.
        assertTrue(clipped.getWidth() > 100);
    }

    @Test
    public void cancelReturnsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoClipActivity.class);
        // A square 300 by 300 source is enough here, since the cancel result carries no image to
        // check.
        intent.putExtra("path", writePhoto(300, 300));
        PhotoClipActivity activity = Robolectric.buildActivity(PhotoClipActivity.class, intent).setup().get();

        activity.findViewById(R.id.bt_photo_cancle).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
