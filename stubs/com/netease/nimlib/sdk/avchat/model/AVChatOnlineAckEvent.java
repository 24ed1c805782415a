// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** Another client of the same account answered the incoming call (clientType) with event (agree/reject). */
public class AVChatOnlineAckEvent implements Serializable {
    private final long chatId;
    private final byte clientType;
    private final int event;

    public AVChatOnlineAckEvent(long chatId, byte clientType, int event) {
        this.chatId = chatId;
        this.clientType = clientType;
        this.event = event;
    }

    public long getChatId() {
        return chatId;
    }

    public byte getClientType() {
        return clientType;
    }

    public int getEvent() {
        return event;
    }
}
