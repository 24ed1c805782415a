package com.zenroro.club.login.activity;

import android.view.View;

/**
 * Forwards clicks to PerfectDataActivity.onPickerDialogClick (the album/camera choice). Instances come only from create.
 */
final class PerfectDataListenerB implements View.OnClickListener {
    private final PerfectDataActivity activity;

    private PerfectDataListenerB(PerfectDataActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PerfectDataActivity activity) {
        return new PerfectDataListenerB(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onPickerDialogClick(view);
    }
}
