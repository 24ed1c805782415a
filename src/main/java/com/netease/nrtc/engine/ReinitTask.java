/*
 * Runnable whose only job is to call reinit on the held engine when it runs.
 */
package com.netease.nrtc.engine;

final class ReinitTask implements Runnable {
    final RtcEngine engine;

    ReinitTask(RtcEngine rtcEngine) {
        this.engine = rtcEngine;
    }

    @Override
    public final void run() {
        this.engine.reinit();
    }
}
