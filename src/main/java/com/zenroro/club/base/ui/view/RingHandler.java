/*
 * Handler tied to the creating thread's Looper; keeps a RingView reference and ignores every
 * message.
 */
package com.zenroro.club.base.ui.view;

import android.os.Handler;
import android.os.Message;

class RingHandler extends Handler {
    final RingView ringView;

    RingHandler(RingView ringView2) {
        super();
        ringView = ringView2;
    }

    public void handleMessage(Message message) {
    }
}
