package com.zenroro.club.login.activity;

import android.view.View;

final class RegFifthClickListener implements View.OnClickListener {

    private final RegActivity activity;

    private RegFifthClickListener(RegActivity activity){
        this.activity = activity;
    }
    public static View.OnClickListener create(RegActivity activity){
        return new RegFifthClickListener(activity);
    }
    @Override
    public void onClick(View v) {
        activity.onFifthClick(v);
    }
}
