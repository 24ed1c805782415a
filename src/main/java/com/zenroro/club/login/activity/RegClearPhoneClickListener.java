/*
 * Routes each click to the registration activity's onClearPhoneClick, handing over the view that
 * was clicked.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class RegClearPhoneClickListener implements View.OnClickListener {
    private final RegActivity activity;

    private RegClearPhoneClickListener(RegActivity activity){
        this.activity =activity;
    }

    /**
     * Returns a fresh instance on every call, typed as the plain listener interface.
     */
    public static View.OnClickListener create (RegActivity activity){
        return new RegClearPhoneClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClearPhoneClick(v);
    }
}
