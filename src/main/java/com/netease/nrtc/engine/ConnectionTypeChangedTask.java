/*
 * Runnable that carries a connection type value to the engine callback's onConnectionTypeChanged.
 * The value is passed through unchanged, and a null callback drops it.
 */
package com.netease.nrtc.engine;

final class ConnectionTypeChangedTask implements Runnable {
    /**
     * 网络类型变化回调
     */
    final RtcEngine engine;
    final int connectionType;

    ConnectionTypeChangedTask(RtcEngine rtcEngine, int connectionType) {
        this.engine = rtcEngine;
        this.connectionType = connectionType;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onConnectionTypeChanged(this.connectionType);
        }
    }
}
