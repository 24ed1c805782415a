package com.zenroro.club.login.activity;

import android.view.View;

final class RegSeventhClickListener implements View.OnClickListener {

    private final RegActivity activity;

    private RegSeventhClickListener(RegActivity activity){
        this.activity = activity;
    }
    public static View.OnClickListener create(RegActivity activity){
        return  new RegSeventhClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSeventhClick(v);
    }
}
