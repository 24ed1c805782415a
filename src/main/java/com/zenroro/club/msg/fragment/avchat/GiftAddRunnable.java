/*
 * Runs on the GL thread and adds one gift to the native Cocos2d-x renderer. The gift id comes from
 * the message's GiftAttachment and is parsed with Integer.valueOf.
 */
package com.zenroro.club.msg.fragment.avchat;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.cocos2dx.lib.Cocos2dxRenderer;

import com.zenroro.club.msg.fragment.attachment.GiftAttachment;

class GiftAddRunnable implements Runnable{
    final GiftMessageObserver observer;
    final IMMessage message;

    GiftAddRunnable(GiftMessageObserver messageObserver,IMMessage message) {
        this.observer = messageObserver;
        this.message = message;
    }

    @Override
    public void run() {
        Cocos2dxRenderer.nativeIMAddAGift(Integer.valueOf(((GiftAttachment) message.getAttachment()).getGiftId()), 1);
    }
}
