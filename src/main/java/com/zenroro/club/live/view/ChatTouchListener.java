package com.zenroro.club.live.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the room (outside the input bar) while typing closes the keyboard and the emotion
 * panel and brings the bottom bar back.
 */
class ChatTouchListener implements View.OnTouchListener {
    final LiveMasterLayout layout;

    ChatTouchListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && layout.conversationBottom.getVisibility() == View.VISIBLE) {
            layout.hideKeyboard();
            layout.emotionMode = false;
            layout.emotionLayout.setVisibility(View.GONE);
            layout.conversationBottom.setVisibility(View.GONE);
            layout.bottomLayout.setVisibility(View.VISIBLE);
            layout.exitView.setVisibility(View.VISIBLE);
            if (layout.livehouseCallback != null) {
                layout.livehouseCallback.onMuteChanged(true);
            }
        }
        return false;
    }
}
