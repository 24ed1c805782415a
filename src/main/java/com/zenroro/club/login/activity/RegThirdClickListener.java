package com.zenroro.club.login.activity;

import android.view.View;

final class RegThirdClickListener implements View.OnClickListener {
    private final RegActivity activity;

    private RegThirdClickListener(RegActivity activity){
        this.activity =activity;
    }

    public static View.OnClickListener create (RegActivity activity){
        return new RegThirdClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onThirdClick(v);
    }
}
