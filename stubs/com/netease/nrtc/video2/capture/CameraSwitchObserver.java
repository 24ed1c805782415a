/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.CameraSwitchObserver), written from its callers: the result of a camera switch. */
package com.netease.nrtc.video2.capture;

public interface CameraSwitchObserver {
    void onCameraSwitchError(String message);

    void onCameraSwitchDone(boolean front);
}
