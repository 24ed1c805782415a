/*
 * Forwards the clicked view to the activity's dismissDialogClose. Instances come only from create,
 * because the constructor is private.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class PerfectDataSecondClickListener implements View.OnClickListener {

    private final PerfectDataActivity activity;
    private PerfectDataSecondClickListener(PerfectDataActivity activity){
        this.activity = activity;
    }
    public static View.OnClickListener create(PerfectDataActivity activity){
        return new PerfectDataSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialogClose(v);
    }
}
