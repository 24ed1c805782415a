package com.zenroro.club.my.activity;

import android.view.View;

final class FoodTagClickListener implements View.OnClickListener {

    private final EditUserAlbumActivity activity;

    private FoodTagClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserAlbumActivity activity) {
        return new FoodTagClickListener(activity);
    }

    /**
     * Forwards the click to openDeliciousFoodTagEditor. The private constructor makes create the only way
     * to build one.
     */
    @Override
    public void onClick(View v) {
        activity.openDeliciousFoodTagEditor(v);
    }
}
