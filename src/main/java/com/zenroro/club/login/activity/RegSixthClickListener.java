package com.zenroro.club.login.activity;

import android.view.View;

final class RegSixthClickListener implements View.OnClickListener {
    private final RegActivity activity;

    private RegSixthClickListener(RegActivity activity){
        this.activity =activity;
    }

    public static View.OnClickListener create (RegActivity activity){
        return new RegSixthClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSixthClick(v);
    }
}
