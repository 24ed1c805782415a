// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.msg.constant;

/** Transfer state of a message's attachment file. */
public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
