package com.zenroro.club.live.view;

import android.animation.Animator;

/**
 * Tells the room when the side panels are back in place.
 */
class HidePanelAnimatorListener implements Animator.AnimatorListener {
    final LiveMasterLayout layout;

    HidePanelAnimatorListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout.livehouseCallback != null) {
            layout.livehouseCallback.onShowChanged(true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
