package com.zenroro.club.msg;

import static com.zenroro.club.msg.MsgTestSupport.A;
import static com.zenroro.club.msg.MsgTestSupport.B;
import static com.zenroro.club.msg.MsgTestSupport.as;
import static com.zenroro.club.msg.MsgTestSupport.idle;
import static com.zenroro.club.msg.MsgTestSupport.nextStarted;
import static com.zenroro.club.msg.MsgTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zenroro.club.R;
import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The caller's mute button goes through the RTC engine's control sync and reaches the far side as a mute notice. */
@RunWith(RobolectricTestRunner.class)
public class CallMuteTest {
    @After
    public void tearDown() {
        MsgTestSupport.finish();
    }

    @Test
    public void muteReachesTheFarSideAsAMuteNotice() {
        MsgTestSupport.start();
        final List<AVChatData> incoming = new ArrayList<>();
        final List<AVChatControlCommand> notices = new ArrayList<>();
        as(B);
        AVChatManager.getInstance().observeIncomingCall((Observer<AVChatData>) incoming::add, true);
        AVChatManager.getInstance().observeControlNotification(
                (Observer<AVChatControlEvent>) e -> notices.add(e.getControlCommand()), true);

        as(A);
        AVChatActivity.launchOutgoing(RuntimeEnvironment.getApplication(), B, AVChatType.AUDIO.getValue(), 1);
        AVChatActivity caller = Robolectric.buildActivity(AVChatActivity.class, nextStarted()).setup().get();
        idle();
        as(B);
        AVChatActivity.launchIncoming(RuntimeEnvironment.getApplication(), incoming.get(0), 0, false);
        AVChatActivity callee = Robolectric.buildActivity(AVChatActivity.class, nextStarted()).setup().get();
        idle();
        callee.findViewById(R.id.chat_audio_bottom_recept_view).performClick();
        idle();

        as(A);
        caller.findViewById(R.id.chatting_audio_mkf).performClick();
        waitFor(() -> notices.contains(AVChatControlCommand.NOTIFY_AUDIO_OFF));
        caller.findViewById(R.id.chatting_audio_mkf).performClick();
        waitFor(() -> notices.contains(AVChatControlCommand.NOTIFY_AUDIO_ON));
        assertEquals(AVChatControlCommand.NOTIFY_AUDIO_OFF, notices.get(0));
        caller.findViewById(R.id.chat_audio_bottom_hangup_view).performClick();
        idle();
    }
}
