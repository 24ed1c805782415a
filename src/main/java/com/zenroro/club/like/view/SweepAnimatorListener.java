package com.zenroro.club.like.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Moves the progress view to its next colour each time the sweep animation repeats.
 */
class SweepAnimatorListener extends AnimatorListenerAdapter {
    final CircularProgressView view;

    SweepAnimatorListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        view.advanceColors();
    }
}
