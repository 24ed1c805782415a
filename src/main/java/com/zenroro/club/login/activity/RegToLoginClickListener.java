/*
 * Forwards each click to RegActivity.onToLoginClick along with the clicked view.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class RegToLoginClickListener implements View.OnClickListener {

    private final RegActivity activity;

    private RegToLoginClickListener(RegActivity activity){
        this.activity = activity;
    }
    /**
     * This is the only way to build one, because the constructor is private, and each call returns
     * a new instance.
     */
    public static View.OnClickListener create(RegActivity activity){
        return  new RegToLoginClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onToLoginClick(v);
    }
}
