// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.msg.constant;

/** QUERY_OLD: messages before the anchor; QUERY_NEW: messages after it. */
public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
