/*
 * Writes messages to the Android log under one fixed tag, prefixed with the caller's thread, file
 * and line, which it finds by walking the stack. The single instance sets the shared level in its
 * constructor. Each method logs only when that level is at or below its own priority, so at the
 * default error level, info and debug output is dropped.
 */
package com.zenroro.club.common.info;

import android.util.Log;

public class Logger {
    private static Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }
    /**
     * Has no initializer, so the error level set by the constructor during static setup is kept.
     * Lowering it, for example to Log.DEBUG, turns on debug and info output.
     */
    public static int level;

    private static boolean enabled = true;

    private Logger() {
        level = Log.ERROR;
    }

    /**
     * Skips native frames, Thread frames such as getStackTrace, and this class's own frames, so
     * the first frame left is the caller, giving for example "[ main: Foo.java:42 ]". Returns null
     * if no frame qualifies.
     */
    private String getCallerTag() {
        String tag = null;
        StackTraceElement[] stackTraceElements = Thread.currentThread()
                .getStackTrace();
        if (stackTraceElements != null) {
            for (StackTraceElement element : stackTraceElements) {
                if (!element.isNativeMethod() && !element.getClassName().equals(Thread.class.getName()) && !element.getClassName().equals(this.getClass().getName())) {
                    tag = "[ " + Thread.currentThread().getName() + ": " + element.getFileName() + ":" + element.getLineNumber() + " ]";
                    break;
                }
            }
        }
        return tag;
    }

    public void info(final Object message) {
        if (enabled && level <= Log.INFO) {
            String tag = getCallerTag();
            if (tag != null) {
                Log.i("love_club", tag + " - " + message);
            } else {
                // Reached only when there is no tag; here a null message throws, while the tagged
                // path would print "null".
                Log.i("love_club", message.toString());
            }
        }
    }

    public void error(final Object object) {
        if (enabled && level <= Log.ERROR) {
            String tag = getCallerTag();
            if (tag != null) {
                Log.e("love_club", tag + " - " + object);
            } else {
                Log.e("love_club", object.toString());
            }
        }
    }

    public void logThrowable(Throwable throwable) {
        if (enabled && level <= Log.ERROR) {
            Log.e("love_club", "error", throwable);
        }
    }

    public void logException(Exception exception) {
        if (enabled && level <= Log.ERROR) {
            Log.e("love_club", "error", exception);
        }
    }

    public void debug(Object object) {
        if (enabled && level <= Log.DEBUG) {
            String tag = getCallerTag();
            if (tag != null) {
                Log.d("love_club", tag + " - " + object);
            } else {
                Log.d("love_club", object.toString());
            }
        }

    }
}
