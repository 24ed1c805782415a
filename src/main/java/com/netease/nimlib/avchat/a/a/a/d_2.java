/*
 * Handles one incoming call's info against the f instance held in f$b.a. Null info is ignored, and
 * a chat id already in f.a is only logged. A busy manager answers with BUSY. Otherwise the manager
 * records the call and starts watching it.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.aa;
import com.netease.nimlib.avchat.ac;
import com.netease.nimlib.avchat.ad$b;
import com.netease.nimlib.avchat.f;
import com.netease.nimlib.avchat.f$b;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;

final class d_2 implements Runnable {
    final com.netease.nimlib.avchat.b_2 a;
    final c_2 b_3;

    d_2(c_2 owner, com.netease.nimlib.avchat.b_2 chatInfo) {
        this.b_3 = owner;
        this.a = chatInfo;
    }

    @Override
    public final void run() {
        f manager = f$b.a;
        com.netease.nimlib.avchat.b_2 chatInfo = this.a;
        if (chatInfo != null) {
            if (manager.a.contains(chatInfo.getChatId())) {
                com.netease.nimlib.i.a_2.a("AVChatManager", "chat " + chatInfo.getChatId() + " is already exist");
            } else if (manager.g != ad$b.IDLE || manager.c != null) {
                if (manager.c != null) {
                    com.netease.nimlib.i.a_2.a("AVChatManager", "current chat info = " + manager.c.toString() + ", reject incoming call info =" + chatInfo.toString() + "as busy");
                } else {
                    com.netease.nimlib.i.a_2.a("AVChatManager", "reject incoming call info =" + chatInfo.toString() + " as local phone is not idle");
                }
                // Both busy cases send BUSY on the incoming chat id and leave the manager's fields
                // untouched.
                NIMClient.getService(ac.class).sendControlCommand(chatInfo.getChatId(), AVChatControlCommand.BUSY);
            } else {
                manager.a(chatInfo);
                manager.e = true;
                manager.f = false;
                NIMClient.getService(aa.class).observeHangUpNotification(manager.j, true);
                NIMClient.getService(aa.class).observeOnlineAckNotification(manager.i, true);
                // Task k runs on handler b_3 45000 ms, that is 45 seconds, after the hang-up and
                // online-ack observers are registered.
                manager.b_3.postDelayed(manager.k, 45000L);
                f.a(manager.h, chatInfo);
                com.netease.nimlib.i.a_2.a("AVChatManager", "received incoming call, chat info = " + chatInfo.toString());
            }
        }
    }
}
