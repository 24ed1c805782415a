/*
 * Lets the network-error OK button be handled by a method on LiveActivity. The listener keeps its
 * activity reference for as long as the view holds the listener.
 */
package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Routes each click, with the clicked view, to onNetworkErrorOk on the activity.
 */
final class NetworkErrorOkClickListener
        implements  android.view.View.OnClickListener {

    private final LiveActivity activity;

    private NetworkErrorOkClickListener(LiveActivity anchorActivity) {
        this.activity = anchorActivity;
    }

    public static View.OnClickListener create(LiveActivity anchorActivity) {
        return new NetworkErrorOkClickListener(anchorActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onNetworkErrorOk(view);
    }
}
