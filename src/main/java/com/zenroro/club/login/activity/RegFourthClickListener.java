package com.zenroro.club.login.activity;

import android.view.View;

final class RegFourthClickListener implements View.OnClickListener {
    private final RegActivity activity;

    private RegFourthClickListener(RegActivity activity){
        this.activity =activity;
    }

    public static View.OnClickListener create (RegActivity activity){
        return new RegFourthClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onFourthClick(v);
    }
}
