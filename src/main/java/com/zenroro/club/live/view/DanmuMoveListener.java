package com.zenroro.club.live.view;

import android.animation.ValueAnimator;

/**
 * Follows the item's x while it crosses the screen.
 */
class DanmuMoveListener implements ValueAnimator.AnimatorUpdateListener {
    final DanmuItemView view;

    DanmuMoveListener(DanmuItemView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.currentX = (Float) animation.getAnimatedValue();
    }
}
