package com.zenroro.club.live.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the slide animation, shows the view.
 */
class ShowViewAnimationListener implements Animation.AnimationListener {
    final LiveMasterLayout layout;
    final View view;

    ShowViewAnimationListener(LiveMasterLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
