package com.zenroro.club.login.activity;

import android.view.View;

final class RegSecondClickListener implements View.OnClickListener {

    private final RegActivity activity;
    private RegSecondClickListener(RegActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create (RegActivity activity){
        return  new RegSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSecondClick(v);
    }
}
