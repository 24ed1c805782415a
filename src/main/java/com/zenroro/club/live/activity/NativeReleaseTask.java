/*
 * Runnable whose only action is the native release-all call; the activity it holds plays no part
 * in run.
 */
package com.zenroro.club.live.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

class NativeReleaseTask implements Runnable {

    final LiveActivity activity;

    NativeReleaseTask(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void run() {
        Cocos2dxRenderer.nativeReleaseAll();
    }
}
