/*
 * Stores the IM notification settings in a private preferences file: two boolean switches, and a
 * status-bar notification config serialized as one JSON string. saveNotificationConfig writes each
 * config field under its own field name, and getNotificationConfig reads the same names back, so
 * the two must change together. Every write uses commit, which writes synchronously before
 * returning.
 */
package com.zenroro.club.msg.fragment.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.zenroro.club.msg.fragment.MsgConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification settings of the IM, kept in preferences: whether notifications are on, the
 * status-bar configuration, and the team-notice filter.
 */
public class MessageConfig {
    private static final String KEY_NOTIFY_TOGGLE = "notify_toggle";
    private static final String KEY_NOTIFY_CONFIG = "status_bar_notification_config";
    private static final String KEY_MSG_FILTER = "msg_ignore";

    public static boolean isNotificationEnabled() {
        // Notifications count as on until something stores false.
        return getPrefs().getBoolean(KEY_NOTIFY_TOGGLE, true);
    }

    public static void setNotificationEnabled(boolean on) {
        getPrefs().edit().putBoolean(KEY_NOTIFY_TOGGLE, on).commit();
    }

    public static boolean isFilterEnabled() {
        // The filter counts as off until it is set.
        return getPrefs().getBoolean(KEY_MSG_FILTER, false);
    }

    public static void setFilterEnabled(boolean on) {
        getPrefs().edit().putBoolean(KEY_MSG_FILTER, on).commit();
    }

    /** The stored configuration, or null when none was saved. */
    public static StatusBarNotificationConfig getNotificationConfig() {
        String json = getPrefs().getString(KEY_NOTIFY_CONFIG, null);
        // When nothing is saved this returns null rather than a default config, so callers can
        // tell the two cases apart.
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            StatusBarNotificationConfig c = new StatusBarNotificationConfig();
            // optInt and optBoolean give 0 and false for a missing key, so JSON saved without a
            // field reads back with those values.
            c.notificationSmallIconId = o.optInt("notificationSmallIconId");
            c.notificationSound = o.optString("notificationSound", null);
            c.ledARGB = o.optInt("ledARGB");
            c.ledOnMs = o.optInt("ledOnMs");
            c.ledOffMs = o.optInt("ledOffMs");
            c.titleOnlyShowAppName = o.optBoolean("titleOnlyShowAppName");
            c.hideContent = o.optBoolean("hideContent");
            String entrance = o.optString("notificationEntrance", null);
            // An entrance class that no longer exists or is not an Activity is skipped instead of
            // failing the whole read, and the field keeps the value the new config has.
            if (entrance != null) {
                try {
                    c.notificationEntrance = Class.forName(entrance).asSubclass(android.app.Activity.class);
                } catch (ClassNotFoundException | ClassCastException ignored) {
                }
            }
            return c;
        } catch (JSONException e) {
            // A corrupt stored string reads the same as no saved config.
            return null;
        }
    }

    public static void saveNotificationConfig(StatusBarNotificationConfig c) {
        // Saving null clears the stored config, so the next read returns null.
        if (c == null) {
            getPrefs().edit().remove(KEY_NOTIFY_CONFIG).commit();
            return;
        }
        JSONObject o = new JSONObject();
        try {
            o.put("notificationSmallIconId", c.notificationSmallIconId);
            // With Android's JSONObject, putting a null value removes the key, so a null sound is
            // left out and reads back through the null fallback.
            o.put("notificationSound", c.notificationSound);
            o.put("ledARGB", c.ledARGB);
            o.put("ledOnMs", c.ledOnMs);
            o.put("ledOffMs", c.ledOffMs);
            o.put("titleOnlyShowAppName", c.titleOnlyShowAppName);
            o.put("hideContent", c.hideContent);
            if (c.notificationEntrance != null) {
                // Only the class name is stored; getNotificationConfig resolves it again with
                // Class.forName.
                o.put("notificationEntrance", c.notificationEntrance.getName());
            }
        } catch (JSONException ignored) {
        }
        getPrefs().edit().putString(KEY_NOTIFY_CONFIG, o.toString()).commit();
    }

    private static SharedPreferences getPrefs() {
        // Each call gets the preferences through MsgConfig's context, which must be set before any
        // of these methods runs.
        return MsgConfig.getContext().getSharedPreferences("message_config", Context.MODE_PRIVATE);
    }
}
