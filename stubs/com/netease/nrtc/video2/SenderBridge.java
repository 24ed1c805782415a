/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.SenderBridge), written from its callers: the native-to-Java bridge of a video sender; keeps what it bridges. */
package com.netease.nrtc.video2;

import android.content.Context;

public class SenderBridge {
    public final Context context;
    public final long handle;
    public final SenderListener sender;

    public SenderBridge(Context context, long handle, SenderListener sender) {
        this.context = context;
        this.handle = handle;
        this.sender = sender;
    }
}
