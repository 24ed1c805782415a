/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.render2.RenderCallback), written from its callers: marker of what a render view calls back. */
package com.netease.nrtc.video2.render2;

public interface RenderCallback {
}
