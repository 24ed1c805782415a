package com.zenroro.club.msg.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.msg.fragment.attachment.UserAttachment;

/**
 * Messages the app sends on the user's behalf: a user card when two users match, a greeting
 * after a super-like.
 */
public class MessageSender {
    /** A user card of the current user to uid (shown there as the matched user's card). */
    public static void sendCustomMessage(String uid) {
        UserAttachment attachment = new UserAttachment();
        attachment.setUserUid(String.valueOf(UserSession.getInstance().getUid()));
        IMMessage message = MessageBuilder.createCustomMessage(uid, SessionTypeEnum.P2P, attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /** A "Hi~" text to uid. */
    public static void sendGreetingMessage(String uid) {
        IMMessage message = MessageBuilder.createTextMessage(uid, SessionTypeEnum.P2P, "Hi~");
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }
}
