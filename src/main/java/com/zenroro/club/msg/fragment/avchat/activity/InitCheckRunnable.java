/*
 * Runs on the GL thread, queued by InitPollRunnable, and checks that the renderer exists, has
 * finished native init and accepts nativeInitLayout. Any failure reposts initRunnable on uiHandler
 * after 5 ms, looping between the UI and GL threads; success hides the overlay.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

import com.zenroro.club.common.account.UserSession;

import org.cocos2dx.lib.Cocos2dxRenderer;

class InitCheckRunnable implements Runnable {
    final InitPollRunnable pollRunnable;

    InitCheckRunnable(InitPollRunnable initPollRunnable) {
        this.pollRunnable = initPollRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Retry shortly until the native renderer is ready to lay out.
        if (this.pollRunnable.activity.renderer == null || !this.pollRunnable.activity.renderer.ismNativeInitCompleted() || !Cocos2dxRenderer.nativeInitLayout(0, "", 3, 0, UserSession.getInstance().getUid())) {
            this.pollRunnable.activity.uiHandler.postDelayed(this.pollRunnable.activity.initRunnable, 5);
        } else {
            this.pollRunnable.activity.runOnUiThread(new HideGlAfterInitRunnable(this));
        }
    }
}
