/*
 * Puts the pull-to-refresh arrow back on its first frame once the header animation finishes.
 */
package com.zenroro.club.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HeaderResetAnimListener extends AnimatorListenerAdapter {
    final PullToRefreshView refreshView;

    HeaderResetAnimListener(PullToRefreshView pullToRefreshView) {
        super();
        refreshView = pullToRefreshView;
    }

    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Animator.cancel also calls onAnimationEnd, so a cancelled animation resets the arrow as
        // well.
        refreshView.arrowImage.setImageResource(refreshView.arrowFrames[0]);
    }
}
