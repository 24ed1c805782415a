/*
 * Makes the single nrtc_control thread that NotifyManager's executor runs all its work on.
 */
package com.netease.nrtc.engine;

import java.util.concurrent.ThreadFactory;

final class ControlThreadFactory implements ThreadFactory {
    final NotifyManager manager;

    ControlThreadFactory(NotifyManager m) {
        this.manager = m;
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "nrtc_control");
    }
}
