/*
 * Click listener that passes each click, with its view, to
 * PerfectDataActivity.onPickerDialogClick. The private constructor leaves create as the only way
 * to build one.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class PerfectDataSubmitListener implements View.OnClickListener {
    private final PerfectDataActivity activity;

    private PerfectDataSubmitListener(PerfectDataActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PerfectDataActivity activity) {
        return new PerfectDataSubmitListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onPickerDialogClick(view);
    }
}
