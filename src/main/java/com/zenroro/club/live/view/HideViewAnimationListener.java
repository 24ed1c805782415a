package com.zenroro.club.live.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the slide animation, hides the view.
 */
class HideViewAnimationListener implements Animation.AnimationListener {
    final LiveMasterLayout layout;
    final View view;

    HideViewAnimationListener(LiveMasterLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
