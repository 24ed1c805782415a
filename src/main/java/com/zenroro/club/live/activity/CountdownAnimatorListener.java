package com.zenroro.club.live.activity;

import android.animation.ValueAnimator;

/**
 * Sends every animation frame to WantToLiveActivity.updateLayoutWidth. The position is fixed at
 * creation, so each animator needs its own listener.
 */
final class CountdownAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final WantToLiveActivity activity;
    private final int position;

    private CountdownAnimatorListener(WantToLiveActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    public static ValueAnimator.AnimatorUpdateListener create(WantToLiveActivity activity, int position) {
        return new CountdownAnimatorListener(activity, position);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.activity.updateLayoutWidth(this.position, animation);
    }
}
