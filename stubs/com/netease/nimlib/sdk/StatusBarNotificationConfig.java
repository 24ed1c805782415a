// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

/** How an incoming message is shown in the status bar. Plain fields, so the app can persist it. */
public class StatusBarNotificationConfig implements Serializable {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public String notificationSound;
    public boolean ring = true;
    public boolean vibrate = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean titleOnlyShowAppName;
    public boolean hideContent;
}
