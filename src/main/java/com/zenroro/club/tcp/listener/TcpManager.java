package com.zenroro.club.tcp.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of chat callbacks by action key. dispatch() is called from the socket threads; each
 * callback gets the bean on the main thread through ObserverHandler (what 0, "observer", "object").
 */
public class TcpManager {
    private static TcpManager instance;
    private final Map<ActionKey, List<ResultCallback>> listeners = new HashMap<>();
    private ObserverHandler handler;

    private TcpManager() {
    }

    public static synchronized TcpManager getInstance() {
        if (instance == null) {
            instance = new TcpManager();
        }
        return instance;
    }

    public synchronized void register(ResultCallback callback, ActionKey key) {
        if (callback == null || key == null) {
            return;
        }
        if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
            handler = new ObserverHandler(this);
        }
        List<ResultCallback> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public void dispatch(Object bean, ActionKey key) {
        List<ResultCallback> targets;
        synchronized (this) {
            List<ResultCallback> list = listeners.get(key);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (ResultCallback callback : targets) {
            Message msg = Message.obtain();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putSerializable("observer", callback);
            bundle.putSerializable("object", (Serializable) bean);
            msg.setData(bundle);
            deliver(msg);
        }
    }

    private void deliver(final Message msg) {
        synchronized (this) {
            if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
                handler = new ObserverHandler(this);
            }
            if (handler != null) {
                handler.sendMessage(msg);
                return;
            }
        }
        // ObserverHandler binds to the Looper of the thread that makes it: make it on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> deliver(msg));
    }

    /** Removes one callback from every key it was registered under. */
    public synchronized void unregister(ResultCallback callback) {
        for (List<ResultCallback> list : listeners.values()) {
            list.remove(callback);
        }
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    public void clear() {
        clearListeners();
    }
}
