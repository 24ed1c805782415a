// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk;

/** Pending result of an IM request; the callback is called on the main thread once the result is there. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
