package com.zenroro.club.my.activity;

import android.view.View;

final class AlbumPhotoClickListener implements View.OnClickListener {

    private final EditUserAlbumActivity activity;

    private AlbumPhotoClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserAlbumActivity activity) {
        return new AlbumPhotoClickListener(activity);
    }

    /**
     * Forwards the click to onAlbumPhotoClick. The private constructor makes create the only way
     * to build one.
     */
    @Override
    public void onClick(View v) {
        activity.openDeliciousFoodTagEditor(v);
    }
}
