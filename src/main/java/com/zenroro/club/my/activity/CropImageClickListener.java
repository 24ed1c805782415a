package com.zenroro.club.my.activity;

import android.view.View;

/**
 * Starts the crop by calling activity.cropImage when the button is pressed.
 */
class CropImageClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropImageClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropImage();
    }
}
