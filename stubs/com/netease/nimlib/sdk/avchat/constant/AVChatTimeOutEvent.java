// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.constant;

/** Which timeout ended a call that was never answered. */
public enum AVChatTimeOutEvent {
    OUTGOING_TIMEOUT, INCOMING_TIMEOUT, NET_BROKEN_TIMEOUT
}
