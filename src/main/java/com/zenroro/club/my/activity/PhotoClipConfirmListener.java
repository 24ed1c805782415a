/*
 * Finishes photo clipping. It saves the clipped bitmap to activity.savePath and returns that path
 * to the caller under "path" with RESULT_OK.
 */
package com.zenroro.club.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenroro.club.utils.BitmapFileSaver;

class PhotoClipConfirmListener
    implements android.view.View.OnClickListener {
    final PhotoClipActivity activity;

    PhotoClipConfirmListener(PhotoClipActivity photoclipactivity) {
        activity = photoclipactivity;
    }

    @Override
    public void onClick(View view) {
        activity.clipBitmap = activity.clipLayout.getClippedBitmap();
        BitmapFileSaver bitmapfilesaver = new BitmapFileSaver(activity.getApplicationContext());
        // When the clip layout yields no bitmap, the method returns early, and the screen stays
        // open with no result set.
        if(activity.clipBitmap == null)
            return;
        bitmapfilesaver.saveBitmap(activity.savePath, activity.clipBitmap);
        Intent intent = new Intent();
        intent.putExtra("path", activity.savePath);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // The bitmap is recycled only after it has been saved and the result set, so the file is
        // written from a live bitmap.
        activity.recycleBitmap();
    }
}
