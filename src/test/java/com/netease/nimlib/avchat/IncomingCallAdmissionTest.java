package com.netease.nimlib.avchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.avchat.a.a.a.c_2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.inproc.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's incoming-call admission (d_2) behind the IM's incoming-call observers. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallAdmissionTest {

    @Test
    public void secondCallWhileOneIsCurrentIsAnsweredBusy() {
        ImServer.reset();
        final List<Object> sent = new ArrayList<>();
        ImServer.registerService(ac.class, (chatId, command) -> sent.addAll(Arrays.asList(chatId, command)));
        ImServer.registerToken("20001", "t1");
        ImServer.registerToken("20002", "t2");
        ImServer.switchTo("20001");
        NIMClient.getService(AuthService.class).login(new LoginInfo("20001", "t1"));
        ImServer.switchTo("20002");
        NIMClient.getService(AuthService.class).login(new LoginInfo("20002", "t2"));
        shadowOf(Looper.getMainLooper()).idle();
        List<AVChatData> incoming = new ArrayList<>();
        AVChatManager.getInstance().observeIncomingCall(incoming::add, true);

        // 20001 calls the current account: the call is admitted and rings the app's observer
        ImServer.onlineClient("20001").getAVChatManager().call("20002", AVChatType.AUDIO, null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        long first = AVChatManager.getInstance().getCurrentChatId();
        assertEquals(first, f$b.a.c.getChatId());

        // another incoming-call notification while that call is current: answered busy, not rung
        c_2.a().a(new b_2(new AVChatData(first + 100, "20003", AVChatType.VIDEO, null, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, incoming.size());
        assertEquals(first, incoming.get(0).getChatId());
        assertEquals(Arrays.asList(first + 100, AVChatControlCommand.BUSY), sent);
    }
}
