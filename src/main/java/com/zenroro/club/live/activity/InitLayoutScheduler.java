/*
 * Runnable that queues an InitLayoutTask on the activity's glSurfaceView, so the native layout
 * call runs through that view's event queue.
 */
package com.zenroro.club.live.activity;

/**
 * 初始化布局
 */
class InitLayoutScheduler implements Runnable {

    final LiveActivity activity;

    InitLayoutScheduler(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void run() {
        this.activity.glSurfaceView.queueEvent(new InitLayoutTask(this));
    }
}
