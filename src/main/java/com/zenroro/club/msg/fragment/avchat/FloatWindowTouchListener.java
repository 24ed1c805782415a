/*
 * Drags the floating call window: on each move it writes new coordinates into the controller's
 * floatLayoutParams and applies them with updateViewLayout.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.view.MotionEvent;
import android.view.View;

class FloatWindowTouchListener implements View.OnTouchListener {
    FloatWindowTouchListener(AVChatController aVChatController,int i) {
        this.fragment = aVChatController;
        this.startX = i;
    }
    final AVChatController fragment;
    final int startX;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final float x = event.getRawX();
        // 50 / 2f subtracts 25 px from the raw y.
        final float y = event.getRawY() - 50 / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getX();
                event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // x is measured leftward from startX: with startX 1080 and a touch at raw x 900,
                // the window x becomes 180.
                int moveX = (int) (startX - x);
                int moveY = (int) y;
                fragment.floatLayoutParams.x = moveX;
                fragment.floatLayoutParams.y = moveY;
                fragment.floatWindowManager.updateViewLayout(fragment.floatView, fragment.floatLayoutParams);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still receives
        // it.
        return false;
    }
}
