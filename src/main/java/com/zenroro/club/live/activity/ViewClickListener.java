package com.zenroro.club.live.activity;

import android.view.View;

/**
 * All click handling lives in onExitConfirmed; this class only forwards the view.
 */
final class ViewClickListener implements View.OnClickListener {
    private final LiveActivity activity;

    private ViewClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveActivity activity) {
        return new ViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onExitConfirmed(view);
    }
}
