/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.threads.TimeTracker), written from its callers: util.concurrent.TimeTracker, with check() as its other name. */
package com.netease.nrtc.util.threads;

public class TimeTracker extends com.netease.nrtc.util.concurrent.TimeTracker {
    public void check() {
        checkThread();
    }
}
