/*
 * Forwards the clicked view to the activity's dismissDialogOk. Instances come only from create,
 * because the constructor is private, and the result is typed as a plain View.OnClickListener.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class PerfectDataFourthClickListener implements View.OnClickListener {

    private final PerfectDataActivity activity;

    private PerfectDataFourthClickListener(PerfectDataActivity perfectDataActivity){
        this.activity =perfectDataActivity;
    }
    public static View.OnClickListener create(PerfectDataActivity perfectDataActivity){
        return new PerfectDataFourthClickListener(perfectDataActivity);
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialogOk(v);
    }
}
