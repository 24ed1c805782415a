// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

/** A signalling event of a call (e.g. the peer hung up). */
public class AVChatCommonEvent implements Serializable {
    private final long chatId;
    private final String account;
    private final AVChatType chatType;
    private final AVChatEventType event;

    public AVChatCommonEvent(long chatId, String account, AVChatType chatType, AVChatEventType event) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
        this.event = event;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }

    public AVChatEventType getEvent() {
        return event;
    }
}
