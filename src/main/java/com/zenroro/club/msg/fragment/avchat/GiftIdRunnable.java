/*
 * Adds one gift with the given id to the Cocos2d-x renderer; Integer.valueOf throws
 * NumberFormatException for a non-numeric id.
 */
package com.zenroro.club.msg.fragment.avchat;

import org.cocos2dx.lib.Cocos2dxRenderer;

class GiftIdRunnable implements Runnable {
    GiftIdRunnable(AVChatController aVChatController,String str) {
        this.fragment = aVChatController;
        this.giftId = str;
    }

    final AVChatController fragment;
    final String giftId;

    @Override
    public void run() {
        Cocos2dxRenderer.nativeIMAddAGift(Integer.valueOf(giftId),1);
    }
}
