// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.constant;

/** Kinds of call signalling events. */
public enum AVChatEventType {
    CALLEE_ACK_AGREE, CALLEE_ACK_REJECT, CALLEE_ACK_BUSY, PEER_HANG_UP, CALLEE_ONLINE_CLIENT_ACK_AGREE,
    CALLEE_ONLINE_CLIENT_ACK_REJECT
}
