// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** Attachment of the call-record message stored in both histories when a call ends. */
public class AVChatAttachment implements MsgAttachment {
    private final AVChatType type;
    private final AVChatRecordState state;
    private final int duration;

    public AVChatAttachment(AVChatType type, AVChatRecordState state, int duration) {
        this.type = type;
        this.state = state;
        this.duration = duration;
    }

    public AVChatType getType() {
        return type;
    }

    public AVChatRecordState getState() {
        return state;
    }

    /** Call length in seconds (0 unless the call was answered). */
    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":" + type.getValue() + ",\"state\":\"" + state + "\",\"duration\":" + duration + "}";
    }
}
