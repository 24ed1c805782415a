/*
 * Forwards the clicked view to the activity's dismissDialogCancel. Instances come only from
 * create, because the constructor is private.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class PerfectDataFirstClickListener implements View.OnClickListener {
    private final PerfectDataActivity activity;
    private PerfectDataFirstClickListener(PerfectDataActivity activity){
        this.activity=activity;
    }
    public static View.OnClickListener create(PerfectDataActivity activity){
        return  new PerfectDataFirstClickListener(activity);
    }


    @Override
    public void onClick(View v) {
        activity.dismissDialogCancel(v);
    }
}
