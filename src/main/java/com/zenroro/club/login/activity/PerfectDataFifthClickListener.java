/*
 * Forwards the clicked view to the activity's onPickerDialogClick. Instances come only from
 * create, because the constructor is private.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class PerfectDataFifthClickListener implements View.OnClickListener {
    private final PerfectDataActivity activity;
    private PerfectDataFifthClickListener(PerfectDataActivity activity){
        this.activity= activity;
    }

    public static View.OnClickListener create(PerfectDataActivity activity){
        return new PerfectDataFifthClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onPickerDialogClick(v);
    }
}
