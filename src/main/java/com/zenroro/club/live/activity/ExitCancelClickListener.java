package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Routes each click, with the clicked view, to onExitCancelled on the activity.
 */
final class ExitCancelClickListener
        implements  android.view.View.OnClickListener {

    private final LiveActivity activity;

    private ExitCancelClickListener(LiveActivity anchorActivity) {
        this.activity = anchorActivity;
    }

    public static View.OnClickListener create(LiveActivity anchorActivity) {
        return new ExitCancelClickListener(anchorActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onExitCancelled(view);
    }
}
