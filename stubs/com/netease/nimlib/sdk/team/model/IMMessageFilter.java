// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Asked for every received message; true means the message is dropped (not stored, not counted, not delivered). */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
