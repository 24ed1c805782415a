package com.zenroro.club.my.activity;

import android.view.View;

final class EditAlbumClickListener implements View.OnClickListener {

    private final EditUserAlbumActivity activity;

    private EditAlbumClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserAlbumActivity activity) {
        return new EditAlbumClickListener(activity);
    }

    /**
     * Forwards the click to onEditAlbumClick. The private constructor makes create the only way to
     * build one.
     */
    @Override
    public void onClick(View v) {
        activity.openMotionTagEditor(v);
    }
}
