package com.zenroro.club.like.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final LikeFragment fragment;

    TouchConsumeListener(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
