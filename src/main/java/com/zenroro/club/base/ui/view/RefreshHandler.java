/*
 * Message codes drive the pull-to-refresh arrow and refresh callback on the Looper of the thread
 * that creates this handler. Code 0 starts a refresh, 1 redraws the current frame, 2 steps the
 * frame animation, and 3 calls the view's refresh listener. The frame counter lives on the view,
 * not here.
 */
package com.zenroro.club.base.ui.view;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final PullToRefreshView refreshView;

    RefreshHandler(PullToRefreshView pullToRefreshView) {
        super();
        refreshView = pullToRefreshView;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                refreshView.arrowImage.setImageResource(refreshView.arrowFrames[refreshView.frameIndex]);
                // Queued in this order, so the first frame step runs before the listener is
                // called.
                sendEmptyMessage(2);
                sendEmptyMessage(3);
                return;
            case 1:
                refreshView.arrowImage.setImageResource(refreshView.arrowFrames[refreshView.frameIndex]);
                return;
            case 2:
                refreshView.frameIndex = refreshView.frameIndex + 1;
                // Wraps after index 7, so arrowFrames needs at least eight entries.
                if (refreshView.frameIndex > 7) {
                    refreshView.frameIndex = 0;
                }
                refreshView.arrowImage.setImageResource(refreshView.arrowFrames[refreshView.frameIndex]);
                // Each run posts the next one 150 ms later, so the cycle goes on until pending
                // code 2 messages are removed from this handler.
                sendEmptyMessageDelayed(2, 150);
                return;
            case 3:
                if (refreshView.headerListener != null) {
                    refreshView.headerListener.onRefresh(refreshView);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
