package com.zenroro.club.live.activity;

import android.view.View;

/**
 * All click handling lives in onExitConfirmed; this class only forwards the view.
 */
final class ExitConfirmClickListener implements View.OnClickListener {
    private final LiveActivity activity;

    private ExitConfirmClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveActivity activity) {
        return new ExitConfirmClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onExitConfirmed(view);
    }
}
