/*
 * Runnable that shows the native chat view when built with true and hides it when built with
 * false; the choice is fixed at construction.
 */
package com.zenroro.club.live.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

class ChatViewVisibilityTask implements Runnable {

    final LiveActivity activity;
    final boolean visible;

    ChatViewVisibilityTask(LiveActivity liveActivity, boolean z) {
        this.activity = liveActivity;
        this.visible = z;
    }

    @Override
    public void run() {
        if (this.visible) {
            Cocos2dxRenderer.nativeShowChatView();
        } else {
            Cocos2dxRenderer.nativeHideChatView();
        }
    }
}
