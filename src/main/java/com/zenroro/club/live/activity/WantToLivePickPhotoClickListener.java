package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Click handler that hands the view to WantToLiveActivity.onPickPhotoClick along with the bound
 * activity.
 */
final class WantToLivePickPhotoClickListener implements View.OnClickListener {

    private final WantToLiveActivity activity;

    private WantToLivePickPhotoClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLivePickPhotoClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onPickPhotoClick(v);
    }
}
