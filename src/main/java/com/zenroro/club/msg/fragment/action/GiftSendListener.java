/*
 * Receives the gift chosen in the picker and sends it as a GiftAttachment custom message to the
 * action's account and session type, tagged with the peer's sexLabel.
 */
package com.zenroro.club.msg.fragment.action;

import com.zenroro.club.msg.fragment.attachment.GiftAttachment;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.viewinterface.OnGiftSendListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class GiftSendListener implements OnGiftSendListener {
    final GiftAction action;

    GiftSendListener(GiftAction action) {
        this.action = action;
    }

    @Override
    public void sendGift(String giftId, String presentPointid) {
        // presentPointid is not stored in the attachment; only the gift id and sexLabel are sent.
        GiftAttachment attachment = new GiftAttachment();
        attachment.setGiftId(giftId);
        // Falls back to sexLabel 1 when no peer profile is cached.
        int sexLabel = ToUserCache.getInstance().getBean() != null ? ToUserCache.getInstance()
                .getBean().getSexLabel() : 1;
        attachment.setSexLabel(sexLabel);
        IMMessage message = MessageBuilder.createCustomMessage(action.getAccount(), action.getSessionType(), attachment);
        action.sendMessage(message);
    }
}
