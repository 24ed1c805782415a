package com.zenroro.club.my.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the crop screen and reports a cancelled result.
 */
class CancelClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CancelClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result has to be set before finish, or the caller does not receive it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
