/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.sender.ReceiverBase), written from its callers: what a video receiver offers the engine. */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.render2.SurfaceViewRender;

public abstract class ReceiverBase {
    public abstract boolean isHardwareDecoding();

    public abstract void setProtocolVersion(int version);

    public abstract boolean isReceiving();

    public abstract void onPacketReceived(int sequence, byte[] data, int length);

    public abstract void refreshCodec();

    public abstract void dispose();

    public abstract void enableReceiving(boolean enabled);

    public abstract boolean setRender(SurfaceViewRender render, boolean mirror, int scalingType);

    public abstract void setFormat(int format);

    public abstract void enableRendering(boolean enabled);

    public abstract boolean requestRender();

    public abstract void setDeviceOrientation(int orientation);

    public abstract void setAutoRotate(boolean enabled);
}
