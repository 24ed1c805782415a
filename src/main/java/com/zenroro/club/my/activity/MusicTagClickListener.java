package com.zenroro.club.my.activity;

import android.view.View;

final class MusicTagClickListener implements View.OnClickListener {

    private final EditUserAlbumActivity activity;

    private MusicTagClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserAlbumActivity activity) {
        return new MusicTagClickListener(activity);
    }

    /**
     * Forwards the click to openMusicTagEditor. The private constructor makes create the only way
     * to build one.
     */
    @Override
    public void onClick(View v) {
        activity.openMusicTagEditor(v);
    }
}
