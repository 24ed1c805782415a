/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.avchat.a.a.a.c_2), written from its caller d_2:
 * the handler of incoming-call notifications. It posts one d_2 per notification on the call manager's main-thread
 * handler; d_2 admits the call or answers it busy. The IM stand-in's AVChatManager rings the current client
 * through here. */
package com.netease.nimlib.avchat.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.avchat.aa;
import com.netease.nimlib.avchat.ac;
import com.netease.nimlib.avchat.b_2;
import com.netease.nimlib.avchat.f;
import com.netease.nimlib.avchat.f$b;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.inproc.ImServer;

import java.util.List;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    /**
     * An incoming call for the current IM client, whose incoming-call observers are given. The IM stand-in
     * answers busy itself for a client that is in a call, so a call the manager still holds has ended here.
     */
    public static void a(AVChatData incoming, List<Observer<AVChatData>> observers) {
        f manager = f$b.a;
        if (manager.c != null) {
            manager.b();
        }
        manager.h = observers;
        INSTANCE.a(new b_2(incoming));
    }

    /** One incoming-call notification: handled on the main thread by d_2. */
    public void a(b_2 chatInfo) {
        f manager = f$b.a;
        serve(aa.class, manager);
        serve(ac.class, manager);
        if (manager.b_3.getLooper() != Looper.getMainLooper()) {
            manager.b_3 = new Handler(Looper.getMainLooper());
        }
        manager.b_3.post(new d_2(this, chatInfo));
    }

    /** Makes NIMClient.getService(clazz) hand out the manager, unless another service is registered for it. */
    private static <T> void serve(Class<T> clazz, T service) {
        try {
            NIMClient.getService(clazz);
        } catch (IllegalArgumentException notServed) {
            ImServer.registerService(clazz, service);
        }
    }
}
