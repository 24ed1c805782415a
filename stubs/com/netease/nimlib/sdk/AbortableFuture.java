// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk;

/** An InvocationFuture that can be given up before it completes. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
