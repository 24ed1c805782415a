package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Routes each click, with the clicked view, to access$10500 on the activity.
 */
final class ActivityViewClickListener
        implements  android.view.View.OnClickListener {

    private final LiveActivity activity;

    private ActivityViewClickListener(LiveActivity anchorActivity) {
        this.activity = anchorActivity;
    }

    public static View.OnClickListener create(LiveActivity anchorActivity) {
        return new ActivityViewClickListener(anchorActivity);
    }

    @Override
    public void onClick(View view) {
        LiveActivity.access$10500(this.activity, view);
    }
}
