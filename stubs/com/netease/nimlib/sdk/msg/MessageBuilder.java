// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.inproc.MessageImpl;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Builds outgoing messages from the current account. */
public class MessageBuilder {

    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        MessageImpl message = MessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        MessageImpl message = MessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.custom);
        message.setContent(content);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        FileAttachment attachment = new FileAttachment();
        attachment.setPath(file.getPath());
        attachment.setDisplayName(displayName);
        MessageImpl message = MessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.file);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return MessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /** An anchor for history queries: no content, only session and time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        MessageImpl message = MessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.undef);
        message.setTime(time);
        return message;
    }
}
