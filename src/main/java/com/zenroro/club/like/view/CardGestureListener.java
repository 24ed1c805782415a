/*
 * Gesture listener that counts a scroll as a real move only once the panel's touch slop is passed.
 */
package com.zenroro.club.like.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CardGestureListener extends GestureDetector.SimpleOnGestureListener {

    final CardSlidePanel panel;

    CardGestureListener(CardSlidePanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // It uses the sum of both axis distances: dx 5 plus dy 4 makes 9, which beats a slop of 8.
        return Math.abs(distanceY) + Math.abs(distanceX) > this.panel.touchSlop;
    }
}
