/*
 * Static fields shared across the messaging code; each starts null and holds its value until set
 * again.
 */
package com.zenroro.club.msg.fragment;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Global holder of the application context, the logged-in IM account and the notification
 * settings in use.
 */
public class MsgConfig {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context ctx) {
        // Keeps the application context when available, so the static field does not hold an
        // Activity alive; ctx must not be null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
