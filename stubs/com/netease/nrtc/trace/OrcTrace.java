/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.trace.OrcTrace), written from its callers: the SDK's trace log, written to android.util.Log. */
package com.netease.nrtc.trace;

import android.util.Log;

/**
 * Writes each trace line straight to android.util.Log with nothing buffered, so flush does nothing
 * here; the channel overloads prefix the message with "[channelId] ".
 */
public final class OrcTrace {
    private OrcTrace() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, long channelId, String msg) {
        Log.d(tag, "[" + channelId + "] " + msg);
    }

    public static void info(String tag, long channelId, String msg) {
        Log.i(tag, "[" + channelId + "] " + msg);
    }

    public static void warn(String tag, long channelId, String msg) {
        Log.w(tag, "[" + channelId + "] " + msg);
    }

    public static void error(String tag, long channelId, String msg) {
        Log.e(tag, "[" + channelId + "] " + msg);
    }

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void flush() {
    }
}
