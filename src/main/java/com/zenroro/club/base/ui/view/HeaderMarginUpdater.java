/*
 * Animation listener that writes each animated integer value into the pull-to-refresh header's top
 * margin, frame by frame.
 */
package com.zenroro.club.base.ui.view;

import android.animation.ValueAnimator;

class HeaderMarginUpdater implements ValueAnimator.AnimatorUpdateListener {
    final PullToRefreshView refreshView;

    HeaderMarginUpdater(PullToRefreshView pullToRefreshView) {
        refreshView = pullToRefreshView;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes an int animator; a float animator would throw ClassCastException here.
        Integer num = (Integer)valueAnimator.getAnimatedValue();
        refreshView.setHeaderTopMargin(num.intValue());
    }
}
