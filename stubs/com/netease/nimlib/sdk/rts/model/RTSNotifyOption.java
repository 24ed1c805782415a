// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.rts.model;

import java.io.Serializable;

/** Push options of a real-time-session invitation. */
public class RTSNotifyOption implements Serializable {
    public String apnsContent;
    public String extendMessage;
    public boolean apnsInuse = true;
    public boolean apnsBadge = true;
    public boolean apnsWithPrefix;
}
