/*
 * Closes the dialog currently stored in the activity's dialog field when the attached view is
 * clicked.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class PerfectDataDismissListener implements View.OnClickListener {
        final PerfectDataActivity activity;
    PerfectDataDismissListener(PerfectDataActivity paramPerfectDataActivity)   {
            this.activity=paramPerfectDataActivity;
    }

    public void onClick(View paramView) {
        activity.dialog.dismiss();
    }
}
