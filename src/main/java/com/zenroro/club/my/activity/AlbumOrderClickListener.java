package com.zenroro.club.my.activity;

import android.view.View;

final class AlbumOrderClickListener implements View.OnClickListener {

    private final EditUserAlbumActivity activity;

    private AlbumOrderClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserAlbumActivity activity) {
        return new AlbumOrderClickListener(activity);
    }

    /**
     * Forwards the click to onAlbumOrderClick. The private constructor makes create the only way
     * to build one.
     */
    @Override
    public void onClick(View v) {
        activity.openMusicTagEditor(v);
    }
}
