/*
 * Runnable whose only action is the native resume call; the activity it holds plays no part in
 * run.
 */
package com.zenroro.club.live.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

class NativeResumeTask implements Runnable {

    final LiveActivity activity;

    NativeResumeTask(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void run() {
        Cocos2dxRenderer.nativeResume();
    }
}
