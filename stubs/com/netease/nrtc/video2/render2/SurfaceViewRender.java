/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.render2.SurfaceViewRender), written from its callers: the video render view; no GL here, it keeps the channel it is attached to and its settings. */
package com.netease.nrtc.video2.render2;

import android.content.Context;
import android.view.SurfaceView;

import com.netease.nrtc.util.ScalingType;
import com.netease.nrtc.video2.gl.EglBase;

public class SurfaceViewRender extends SurfaceView {
    private long attachedId = -1;
    private RenderCallback callback;
    private boolean mirror;
    private ScalingType scalingType = ScalingType.SCALE_ASPECT_BALANCED;

    public SurfaceViewRender(Context context) {
        super(context);
    }

    public boolean attached() {
        return attachedId != -1;
    }

    public long attachedId() {
        return attachedId;
    }

    public synchronized boolean tryAttachId(long id) {
        if (attachedId != -1 && attachedId != id) {
            return false;
        }
        attachedId = id;
        return true;
    }

    public void init(EglBase.Context eglContext, RenderCallback callback) {
        this.callback = callback;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setScalingType(ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public ScalingType getScalingType() {
        return scalingType;
    }

    public void release() {
        attachedId = -1;
        callback = null;
    }
}
