/*
 * Calls the native layout setup with roomId, masterAppface, the constants 1 and 0, and the session
 * uid. When the call returns false, it posts the activity's refreshTask to mainHandler with a 5 ms
 * delay.
 */
package com.zenroro.club.live.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

import com.zenroro.club.common.account.UserSession;

class InitLayoutTask implements Runnable {

    final InitLayoutScheduler scheduler;

    InitLayoutTask(InitLayoutScheduler initLayoutScheduler) {
        this.scheduler = initLayoutScheduler;
    }

    @Override
    public void run() {
        boolean initLayoutResult = Cocos2dxRenderer.nativeInitLayout(this.scheduler.activity
                .roomId,
                this.scheduler.activity.masterAppface, 1, 0, UserSession.getInstance().getUid());
        if (!initLayoutResult) {
            this.scheduler.activity.mainHandler.postDelayed(this.scheduler.activity.refreshTask, 5L);
        }
    }
}
