// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.constant;

/** Outcome of a call, in the call record message. */
public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
