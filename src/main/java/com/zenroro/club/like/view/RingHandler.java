/*
 * Handler bound to a ring view; its handleMessage ignores every message it receives.
 */
package com.zenroro.club.like.view;

import android.os.Handler;
import android.os.Message;

class RingHandler extends Handler {

    final RingView view;

    RingHandler(RingView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
