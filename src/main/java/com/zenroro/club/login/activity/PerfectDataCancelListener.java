/*
 * Closes the dialog currently stored in the activity's dialog field when the attached view is
 * clicked.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class PerfectDataCancelListener implements View.OnClickListener {
        final PerfectDataActivity activity;
    PerfectDataCancelListener(PerfectDataActivity paramPerfectDataActivity)   {
            this.activity=paramPerfectDataActivity;
    }

    public void onClick(View paramView) {
        activity.dialog.dismiss();
    }
}
