// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import android.os.Handler;
import android.os.Looper;

/** Runs IM callbacks and observers on the main thread, as the SDK does. */
public final class Main {
    private static Handler handler;

    private Main() {
    }

    private static synchronized Handler handler() {
        Looper looper = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != looper) {
            handler = new Handler(looper);
        }
        return handler;
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        handler().postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        handler().removeCallbacks(r);
    }
}
