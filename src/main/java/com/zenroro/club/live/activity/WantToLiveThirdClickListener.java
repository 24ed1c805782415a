package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Click handler that hands the view to WantToLiveActivity.onNetworkConfirm along with the bound
 * activity.
 */
final class WantToLiveThirdClickListener implements View.OnClickListener {

    private final WantToLiveActivity activity;

    private WantToLiveThirdClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveThirdClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onNetworkConfirm(v);
    }
}
