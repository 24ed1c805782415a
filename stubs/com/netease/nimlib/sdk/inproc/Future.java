// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** The result of one request; the callback runs once, on the main thread, whichever of result and callback comes last. */
public final class Future<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean delivered;
    private boolean aborted;
    private T value;
    private int code;
    private Throwable exception;

    public static <T> Future<T> succeeded(T value) {
        Future<T> f = new Future<>();
        f.succeed(value);
        return f;
    }

    public static <T> Future<T> failed(int code) {
        Future<T> f = new Future<>();
        f.fail(code);
        return f;
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    @Override
    public synchronized boolean abort() {
        if (done) {
            return false;
        }
        // Aborting here only keeps the callback from running; unlike the SDK, whose abort cancels
        // the request in progress, the work behind this future still runs and may still call
        // succeed, fail or error.
        aborted = true;
        return true;
    }

    public synchronized boolean isAborted() {
        return aborted;
    }

    public synchronized void succeed(T value) {
        if (done) {
            return;
        }
        this.value = value;
        done = true;
        deliver();
    }

    public synchronized void fail(int code) {
        if (done) {
            return;
        }
        this.code = code;
        done = true;
        deliver();
    }

    public synchronized void error(Throwable exception) {
        if (done) {
            return;
        }
        this.exception = exception;
        done = true;
        deliver();
    }

    private void deliver() {
        if (!done || delivered || callback == null || aborted) {
            return;
        }
        delivered = true;
        final RequestCallback<T> cb = callback;
        final T v = value;
        final int c = code;
        final Throwable e = exception;
        Main.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    cb.onException(e);
                } else if (c != 0) {
                    cb.onFailed(c);
                } else {
                    cb.onSuccess(v);
                }
            }
        });
    }
}
