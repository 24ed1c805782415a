/*
 * Single-method callback that receives a gift id and the target id to send that gift to.
 */
package com.netease.nim.uikit.viewinterface;

public interface OnGiftSendListener {
    void sendGift(String giftId,String targetId);
}
