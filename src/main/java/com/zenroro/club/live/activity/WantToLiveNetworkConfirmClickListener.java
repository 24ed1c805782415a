package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Click handler that hands the view to WantToLiveActivity.onNetworkConfirm along with the bound
 * activity.
 */
final class WantToLiveNetworkConfirmClickListener implements View.OnClickListener {

    private final WantToLiveActivity activity;

    private WantToLiveNetworkConfirmClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveNetworkConfirmClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onNetworkConfirm(v);
    }
}
