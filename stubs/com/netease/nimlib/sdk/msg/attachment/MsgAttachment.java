// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Attachment of a non-text message; toJson is what travels to the receiver, who parses it back. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
