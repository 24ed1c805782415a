package com.zenroro.club.my.activity;

import android.view.View;

final class AlbumSaveClickListener implements View.OnClickListener {

    private final EditUserAlbumActivity activity;

    private AlbumSaveClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserAlbumActivity activity) {
        return new AlbumSaveClickListener(activity);
    }

    /**
     * Forwards the click to onAlbumSaveClick. The private constructor makes create the only way to
     * build one.
     */
    @Override
    public void onClick(View v) {
        activity.openBookTagEditor(v);
    }
}
