/*
 * Builds the Intent that opens CropImageActivity, with the source Uri as the intent data and the
 * destination Uri as MediaStore.EXTRA_OUTPUT. Every call works on one shared Intent, so options
 * such as asSquare change what getIntent and start hand out.
 */
package com.zenroro.club.my.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenroro.club.my.activity.CropImageActivity;

public class CropImageBuilder {

    private Intent intent = new Intent();

    public static CropImageBuilder of(Uri source, Uri destination) {
        return new CropImageBuilder(source, destination);
    }

    private CropImageBuilder(Uri source, Uri destination) {    	
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public CropImageBuilder asSquare() {
        // Puts 1 in both aspect_x and aspect_y, asking for a 1:1 crop.
        intent.putExtra("aspect_x", 1).putExtra("aspect_y", 1);
        return this;
    }
    
    public void start(Activity activity) {
        // Uses the fixed request code 6709, so the caller's onActivityResult must check for that
        // code.
        startForResult(activity, 6709);
    }

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public Intent getIntent(Context context) {
        intent.setClass(context, CropImageActivity.class);
        return intent;
    }

    /**
     * Reads the Throwable stored under the "error" extra of a result intent. The cast throws
     * ClassCastException if that extra holds some other Serializable type.
     */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra("error");
    }
}
