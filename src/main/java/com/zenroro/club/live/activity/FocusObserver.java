/*
 * Handles follow (focus) pushes from the TCP layer in two hops through the GL queue. onResult
 * keeps only TcpFocusResponse, logs it and queues a FocusEventRunnable. That runnable calls
 * handleFocus, which keeps only responses whose follow_uid equals the activity's roomId and queues
 * a FocusNativeRunnable. The last step ends in Cocos2dxRenderer.nativeAddFocusByUid with the
 * response's uid.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpFocusResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

class FocusObserver implements ResultCallback {
    final LiveActivity activity;

    FocusObserver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        if (!(obj instanceof TcpFocusResponse)) {
            return;
        }
        TcpFocusResponse response = (TcpFocusResponse) obj;
        Logger.getInstance().error("focusObserver-->uid:" + response.getUid() + ",focusId:"
                + response.getFollow_uid() + ",json:" + response.getJson());
        this.activity.glSurfaceView.queueEvent(FocusEventRunnable.create(this, response));
    }

    final void handleFocus(TcpFocusResponse response) {
        // For example, follow_uid 500 in room 500 passes, while the same response in room 501 is
        // dropped; a null response is also dropped.
        if (response == null || response.getFollow_uid() != this.activity.roomId) {
            return;
        }
        this.activity.glSurfaceView.queueEvent(FocusNativeRunnable.create(response));
    }

    static void notifyNativeFocus(TcpFocusResponse response) {
        // Called only from FocusNativeRunnable, which is only ever queued through
        // glSurfaceView.queueEvent.
        Cocos2dxRenderer.nativeAddFocusByUid(response.getUid());
    }
}
