// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** Extra data sent with a call invitation; extendMessage reaches the callee as AVChatData.getExtra(). */
public class AVChatNotifyOption implements Serializable {
    public String extendMessage;
    public String apnsContent;
    public boolean apnsInuse = true;
    public boolean apnsBadge = true;
    public boolean apnsWithPrefix;
    public String pushSound;
}
