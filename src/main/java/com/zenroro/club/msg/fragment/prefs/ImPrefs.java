/*
 * Keeps the IM account and token as strings in the private "loveClub" preferences file. Getters
 * return null for a value never set.
 */
package com.zenroro.club.msg.fragment.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenroro.club.msg.fragment.MsgConfig;

/**
 * 用于缓存用户登录IM使用的帐号、token
 */
public class ImPrefs {

    public static void setImAccount(String uid) {
        putValue("love_club_im_account", uid);

    }

    public static String getImAccount() {
        return getValue("love_club_im_account");
    }

    public static void setImToken(String token) {
        putValue("love_club_im_token", token);
    }

    public static String getImToken() {
        return getValue("love_club_im_token");
    }

    private static void putValue(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    private static String getValue(String key) {
        return getPrefs().getString(key, null);
    }

    /**
     * Fetched on every call through MsgConfig's context, which must be available before any getter
     * or setter runs.
     */
    static SharedPreferences getPrefs() {
        return MsgConfig.getContext().getSharedPreferences("loveClub", Context.MODE_PRIVATE);
    }
}
