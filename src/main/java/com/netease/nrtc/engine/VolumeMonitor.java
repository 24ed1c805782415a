/*
 * ValueObserver subclass that forwards each changed value, together with the engine, to
 * RtcEngine.access$4200. The context and handler go straight to the superclass.
 */
package com.netease.nrtc.engine;

import android.content.Context;
import android.os.Handler;

import com.netease.nrtc.util.ValueObserver;

final class VolumeMonitor extends ValueObserver {
    final RtcEngine engine;

    VolumeMonitor(RtcEngine rtcEngine, Context context, Handler handler) {
        super(context, handler);
        this.engine = rtcEngine;
    }

    @Override
    public final void onValueChanged(int value) {
        RtcEngine.access$4200(this.engine, value);
    }
}
