/* Stand-in for the IM SDK's internal logger (com.netease.nimlib.i.a_2), written from its callers: writes to android.util.Log. */
package com.netease.nimlib.i;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
