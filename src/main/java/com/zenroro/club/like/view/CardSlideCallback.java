/*
 * Callbacks from the sliding card panel for card clicks, finished swipes, swipe permission,
 * position angle and drag progress.
 */
package com.zenroro.club.like.view;

import android.view.View;

public interface CardSlideCallback {
    void onCardClicked(View card, int index);

    void onSwiped(int index);

    boolean canSwipe(int index);

    void onPositionChanged(int angle, int index);

    void onDragProgress(float progress);
}
