/*
 * Callback for a single result object; it is Serializable so ObserverHandler can carry it in a
 * Bundle.
 */
package com.zenroro.club.tcp.listener;

import java.io.Serializable;

public interface ResultCallback extends Serializable {
    void onResult(Object obj);
}
