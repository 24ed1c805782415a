package com.zenroro.club.my.activity;

import android.view.View;

final class BookTagClickListener implements View.OnClickListener {

    private final EditUserAlbumActivity activity;

    private BookTagClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserAlbumActivity activity) {
        return new BookTagClickListener(activity);
    }

    /**
     * Forwards the click to openBookTagEditor. The private constructor makes create the only way to
     * build one.
     */
    @Override
    public void onClick(View v) {
        activity.openBookTagEditor(v);
    }
}
