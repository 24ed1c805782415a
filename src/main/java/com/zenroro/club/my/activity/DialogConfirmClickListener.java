package com.zenroro.club.my.activity;

import android.view.View;

/**
 * Closes the current dialog and then saves the album.
 */
class DialogConfirmClickListener implements View.OnClickListener {
    final EditUserAlbumActivity activity;

    DialogConfirmClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before saveAlbum, so it does not stay on screen while the save
        // runs.
        activity.buttonDialog.dismiss();
        activity.saveAlbum();
    }
}
