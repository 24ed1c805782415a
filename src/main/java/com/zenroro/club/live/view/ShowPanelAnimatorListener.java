package com.zenroro.club.live.view;

import android.animation.Animator;

/**
 * Tells the room when the side panels are slid out of sight.
 */
class ShowPanelAnimatorListener implements Animator.AnimatorListener {
    final LiveMasterLayout layout;

    ShowPanelAnimatorListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout.livehouseCallback != null) {
            layout.livehouseCallback.onShowChanged(false);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
