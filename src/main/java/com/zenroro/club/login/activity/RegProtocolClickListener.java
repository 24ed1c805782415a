/*
 * Delegates each click to the registration activity's onProtocolClick, so the listener itself
 * carries no logic.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class RegProtocolClickListener implements View.OnClickListener {

    private final RegActivity activity;

    private RegProtocolClickListener(RegActivity activity){
        this.activity = activity;
    }
    /**
     * The private constructor makes this factory the single way to create the listener.
     */
    public static View.OnClickListener create(RegActivity activity){
        return new RegProtocolClickListener(activity);
    }
    @Override
    public void onClick(View v) {
        activity.onProtocolClick(v);
    }
}
