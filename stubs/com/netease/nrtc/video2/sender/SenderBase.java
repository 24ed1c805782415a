/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.sender.SenderBase), written from its callers: what a video sender offers the engine. */
package com.netease.nrtc.video2.sender;

import android.view.SurfaceView;

import com.netease.nrtc.util.FitSize;
import com.netease.nrtc.video2.render2.SurfaceViewRender;

public abstract class SenderBase {
    public abstract void requestKeyFrame();

    public abstract void setBitrate(int bitrate);

    public abstract void setFrameSize(int width, int height);

    public abstract void setCaptureFormat(int width, int height, int fps);

    public abstract void setTimestamp(long timestamp);

    public abstract void setVideoInfo(long channelId, boolean enabled, String info);

    public abstract void setLocalView(SurfaceView view);

    public abstract void setRemoteFitSize(FitSize size);

    public abstract void enableSending(boolean enabled);

    public abstract void startSend(boolean front, int width, int height, int fps);

    public abstract boolean attachRender(SurfaceViewRender render, boolean mirror, int scalingType);

    public abstract void flushSend();

    public abstract void setDeviceOrientation(int orientation);

    public abstract void checkCodecChange();

    public abstract void setProtocolVersion(int version);

    public abstract void setChannelId(long channelId);

    public abstract void enableRendering(boolean enabled);

    public abstract void setVideoFormat(int format);

    public abstract void setAutoCrop(boolean enabled);

    public abstract boolean isSendingEnabled();

    public abstract void stopSend();

    public abstract void setMaxEncodeSize(int size);

    public abstract void setFrameFilter(boolean enabled);

    public abstract void switchCamera();

    public abstract void setFrameRate(int fps);

    public abstract void setFrameSkip(boolean enabled);

    public abstract void dispose();

    public abstract boolean isHardwareCodec();

    public abstract int getCodecType();

    public abstract boolean isCodecSupported();

    public abstract boolean startRender();

    public abstract int getVideoSizeLevel();

    public abstract boolean isRunning();

    public abstract boolean isFrameFilterEnabled();
}
