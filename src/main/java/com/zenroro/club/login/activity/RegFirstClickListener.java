package com.zenroro.club.login.activity;

import android.view.View;

final class RegFirstClickListener implements View.OnClickListener {

    private final RegActivity activity;

    private RegFirstClickListener(RegActivity activity){
        this.activity=activity;
    }
    public static View.OnClickListener create (RegActivity activity){
        return new RegFirstClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onFirstClick(v);
    }
}
