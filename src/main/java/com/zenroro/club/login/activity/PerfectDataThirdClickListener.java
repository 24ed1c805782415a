/*
 * Forwards each click on the bound view to the activity's dismissDialogRetry method, passing the
 * clicked view along.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class PerfectDataThirdClickListener implements View.OnClickListener {
    private final PerfectDataActivity activity;
    private PerfectDataThirdClickListener(PerfectDataActivity activity){
        this.activity = activity;
    }
    /**
     * Each call builds a new listener, and callers get it only as the View.OnClickListener type.
     */
    public static View.OnClickListener create(PerfectDataActivity activity){
        return new PerfectDataThirdClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialogRetry(v);
    }
}
