/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.avchat.f), written from its caller d_2:
 * the call manager core of the process (one instance, f$b.a). It keeps the chat ids it has seen, the admitted
 * incoming call, the 45 s ring timeout and the incoming-call observers, and it serves the internal services
 * aa and ac over the IM stand-in's AVChatManager of the current client. */
package com.netease.nimlib.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f implements aa, ac {
    /** ids of the calls already handled, so a repeated notification is dropped */
    public final Collection<Long> a = newIdSet();
    /** main-thread handler for the ring timeout */
    public Handler b_3 = new Handler(Looper.getMainLooper());
    /** the admitted call, null while there is none */
    public b_2 c;
    /** true while the admitted call is ringing (incoming, not answered) */
    public boolean e;
    /** true once the admitted call has been answered */
    public boolean f;
    /** the state of the device's own phone line */
    public ad$b g = ad$b.IDLE;
    /** the incoming-call observers (AVChatManager.observeIncomingCall) */
    public List<Observer<AVChatData>> h = new CopyOnWriteArrayList<>();

    /** another device of the account answered the admitted call: this one stops ringing */
    public final Observer<AVChatOnlineAckEvent> i = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent event) {
            if (c != null && event.getChatId() == c.getChatId()) {
                b();
            }
        }
    };

    /** the caller cancelled or hung up the admitted call */
    public final Observer<AVChatCommonEvent> j = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent event) {
            if (c != null && event.getChatId() == c.getChatId()) {
                b();
            }
        }
    };

    /** ring timeout (posted 45 s after admission): a call still unanswered is let go */
    public final Runnable k = new Runnable() {
        @Override
        public void run() {
            if (c != null && e && !f) {
                com.netease.nimlib.i.a_2.a("AVChatManager", "incoming call timeout, chat info = " + c);
                b();
            }
        }
    };

    f() {
    }

    private static Set<Long> newIdSet() {
        return ConcurrentHashMap.newKeySet();
    }

    /** Records chatInfo as the admitted call. */
    public void a(b_2 chatInfo) {
        a.add(chatInfo.getChatId());
        c = chatInfo;
    }

    /** Tells each incoming-call observer of chatInfo. */
    public static void a(List<Observer<AVChatData>> observers, b_2 chatInfo) {
        if (observers != null) {
            for (Observer<AVChatData> o : observers) {
                o.onEvent(chatInfo);
            }
        }
    }

    /** Lets go of the admitted call: no current chat, no timeout, no hang-up/online-ack watch. */
    public void b() {
        c = null;
        e = false;
        f = false;
        b_3.removeCallbacks(k);
        observeHangUpNotification(j, false);
        observeOnlineAckNotification(i, false);
    }

    // ---- aa / ac, over the IM stand-in ----

    @Override
    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(observer, register);
    }

    @Override
    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        AVChatManager.getInstance().observeOnlineAckNotification(observer, register);
    }

    /** The command reaches the peer when chatId is the current client's call; else there is no one to tell. */
    @Override
    public void sendControlCommand(long chatId, AVChatControlCommand command) {
        AVChatManager m = AVChatManager.getInstance();
        if (m.getCurrentChatId() == chatId) {
            m.sendControlCommand(command, null);
        } else {
            com.netease.nimlib.i.a_2.a("AVChatManager", "control " + command + " for chat " + chatId + " dropped: no such call");
        }
    }
}
