/*
 * Watches incoming message batches. For each custom-type message, it makes the controller's GL
 * surface visible and queues a GiftAddRunnable on that surface's render thread.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.view.View;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

class GiftMessageObserver implements Observer<List<IMMessage>> {
    GiftMessageObserver(AVChatController fragment) {
        this.fragment = fragment;
    }

    final AVChatController fragment;

    @Override
    public void onEvent(List<IMMessage> messages) {
        handleMessages(messages);
    }
    /**
     * Null or empty batches are ignored, and non-custom messages are skipped; every custom message
     * is treated as a gift.
     */
    public void handleMessages(List<IMMessage> messages){
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (IMMessage msg : messages) {
            if (msg.getMsgType().getValue() != MsgTypeEnum.custom.getValue()) {
                continue;
            }
            fragment.glSurfaceView.setVisibility(View.VISIBLE);
            fragment.glSurfaceView.queueEvent(new GiftAddRunnable(this,msg));
        }
    }
}
