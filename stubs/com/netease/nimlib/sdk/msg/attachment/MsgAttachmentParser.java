// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Turns the JSON of a received custom message back into an attachment. */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
