/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.log.LogUtil), written from its callers
 * (RtsEngineImpl): the SDK's tagged log, written to android.util.Log. */
package com.netease.nimlib.log;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
