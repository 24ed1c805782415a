/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.SenderListener), written from its callers: marker of a video sender that the native side calls back. */
package com.netease.nrtc.video2;

public interface SenderListener {
}
