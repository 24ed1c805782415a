package com.zenroro.club.live.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the emotion pager stay with the pager (they do not reach the GL view behind).
 */
class ChatTouchNoopListener implements View.OnTouchListener {
    final LiveMasterLayout layout;

    ChatTouchNoopListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
