/*
 * Delivers a result to a callback on the Handler's thread: for what 0 it reads the callback and
 * the payload from the message bundle under the keys observer and object, and calls onResult;
 * other codes are ignored.
 */
package com.zenroro.club.tcp.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ObserverHandler extends Handler {
    final TcpManager manager;

    ObserverHandler(TcpManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Bundle bundle = msg.getData();
                ((ResultCallback) bundle.getSerializable("observer")).onResult(bundle.getSerializable("object"));
                return;
            default:
                return;
        }
    }
}
