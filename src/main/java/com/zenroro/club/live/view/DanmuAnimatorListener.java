package com.zenroro.club.live.view;

import android.animation.Animator;

/**
 * Start of the crossing takes a line (listener.onDanmuEnd counts it busy); the end frees it and
 * removes the item (onDanmuItemShown) - the listener's names are the other way round.
 */
class DanmuAnimatorListener implements Animator.AnimatorListener {
    final DanmuItemView view;
    final int line;

    DanmuAnimatorListener(DanmuItemView view, int line) {
        this.view = view;
        this.line = line;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view.listener != null) {
            view.listener.onDanmuEnd();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.listener != null) {
            view.listener.onDanmuItemShown(line, view);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
