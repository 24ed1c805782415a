// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;

import java.io.Serializable;

/** A control command received from the peer. */
public class AVChatControlEvent implements Serializable {
    private final long chatId;
    private final String account;
    private final AVChatControlCommand command;

    public AVChatControlEvent(long chatId, String account, AVChatControlCommand command) {
        this.chatId = chatId;
        this.account = account;
        this.command = command;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public AVChatControlCommand getControlCommand() {
        return command;
    }
}
