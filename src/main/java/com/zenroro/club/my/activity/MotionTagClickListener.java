package com.zenroro.club.my.activity;

import android.view.View;

final class MotionTagClickListener implements View.OnClickListener {

    private final EditUserAlbumActivity activity;

    private MotionTagClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserAlbumActivity activity) {
        return new MotionTagClickListener(activity);
    }

    /**
     * Forwards the click to openMotionTagEditor. The private constructor makes create the only way to
     * build one.
     */
    @Override
    public void onClick(View v) {
        activity.openMotionTagEditor(v);
    }
}
