/*
 * Runs the photo flow on the profile album screen against the stub servers. The test taps slot 0
 * and chooses the first dialog item. It answers the gallery pick with a PNG from the cache, passes
 * the pick through PhotoClipActivity and feeds the clipped result back. Robolectric only records
 * started activities, so each step reads the recorded start-for-result intent, builds or answers
 * it by hand and returns the result with receiveResult. After saving, the server user's photo list
 * must hold the key bound to slot 0, and a freshly opened album must show it.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.my.MyTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import com.zenroro.club.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.State;
import server.StubServers;

/** A photo picked from the gallery, clipped and uploaded lands in the album, in the slot tapped. */
@RunWith(RobolectricTestRunner.class)
public class AlbumUploadTest {

    /**
     * The session is a process-wide singleton, so it is reset after the test.
     */
    @After
    public void signOut() {
        MyTestSupport.signOut();
    }

    @Test
    public void pickedClippedUploadedPhotoAppearsInTheAlbum() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "相册", 2);
        // A 400 by 300 blue PNG written to the cache serves as the file picked from the gallery.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        EditUserAlbumActivity album = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        ViewGroup grid = (ViewGroup) album.findViewById(R.id.drag_square);
        // The condition is never true, so this runs 200 rounds of looper idling with 25 ms sleeps,
        // about five seconds, letting the album's loading replies arrive before the tap; the false
        // result is ignored.
        MyTestSupport.await(() -> false);
        grid.getChildAt(0).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser must start a gallery pick, which the next assertion checks through
        // the action.
        shadowOf(chooser).clickOnItem(0);

        ShadowActivity shadow = shadowOf(album);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick as a gallery would, with the file's Uri as the data.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult clip = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoClipActivity.class.getName(), clip.intent.getComponent().getClassName());
        PhotoClipActivity clipper = Robolectric.buildActivity(PhotoClipActivity.class, clip.intent).setup().get();
        clipper.findViewById(R.id.bt_photo_ok).performClick();
        Intent clipped = shadowOf(clipper).getResultIntent();
        assertNotNull(clipped);
        shadow.receiveResult(clip.intent, Activity.RESULT_OK, clipped);

        // uploaded at once; the key the server gave is bound to slot 0
        assertTrue(MyTestSupport.await(() -> album.photoKeys.get(0) != null));
        // Confirms the album; the server's photo list is checked only after the screen is
        // finishing.
        album.findViewById(R.id.yesbtn).performClick();
        assertTrue(MyTestSupport.await(album::isFinishing));
        assertEquals(1, me.photos.size());
        assertEquals(album.photoKeys.get(0), me.photos.get(0));

        EditUserAlbumActivity again = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        ViewGroup grid2 = (ViewGroup) again.findViewById(R.id.drag_square);
        // The new screen loads from the server, and slot 0's content description is polled until
        // set; it must contain the saved key.
        assertTrue(MyTestSupport.await(() -> grid2.getChildAt(0).getContentDescription() != null));
        assertTrue(grid2.getChildAt(0).getContentDescription().toString().contains(me.photos.get(0)));
    }
}
