package com.zenroro.club.my.activity;

import android.view.View;

/**
 * Closes whichever dialog activity.buttonDialog holds at click time.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final EditUserAlbumActivity activity;

    DialogDismissClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.buttonDialog.dismiss();
    }
}
