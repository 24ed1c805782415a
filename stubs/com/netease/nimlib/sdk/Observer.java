// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives one kind of event from an IM service; registered and unregistered with the same instance. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
