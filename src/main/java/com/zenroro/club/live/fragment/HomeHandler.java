/*
 * Message handler for LiveHomeFragment, bound to the Looper of the thread that builds it: a
 * message with what 1 selects tab 0, and any other message is ignored.
 */
package com.zenroro.club.live.fragment;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final LiveHomeFragment fragment;

    HomeHandler(LiveHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.selectTab(0);
                return;
            default:
                return;
        }
    }
}
