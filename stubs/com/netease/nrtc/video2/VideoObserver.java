/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.VideoObserver), written from its callers: native decode events of one channel, handed to its frame listener. */
package com.netease.nrtc.video2;

import android.content.Context;

public class VideoObserver {
    public interface FrameListener {
        void onSizeChanged(int width, int height, int rotation);

        void onEvent(long channelId, boolean hardware, String message);

        void notifyStateChanged();

        void onRotationChanged(int rotation);
    }

    public final Context context;
    public final long channelId;
    public final FrameListener listener;

    public VideoObserver(Context context, long channelId, FrameListener listener) {
        this.context = context;
        this.channelId = channelId;
        this.listener = listener;
    }
}
