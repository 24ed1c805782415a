/*
 * Runs voice and video calls between A and B through AVChatActivity, building each side's screen
 * from the intent the previous step started. setUp registers observers that collect incoming
 * invitations and control commands into two lists the tests read later. The video test follows
 * ringing, accepting, the camera-off and mute notices, hang-up and the call record in the chat.
 * The audio tests go through dialAndAnswer, inside a mutual like that audioCall sets up and
 * removes. They then check the speaker box, minimising, and a per-minute charge that stops when
 * the other side hangs up.
 */
package com.zenroro.club.msg;

import static com.zenroro.club.msg.MsgTestSupport.A;
import static com.zenroro.club.msg.MsgTestSupport.B;
import static com.zenroro.club.msg.MsgTestSupport.as;
import static com.zenroro.club.msg.MsgTestSupport.idle;
import static com.zenroro.club.msg.MsgTestSupport.layout;
import static com.zenroro.club.msg.MsgTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zenroro.club.R;
import com.zenroro.club.msg.fragment.activity.SessionP2pActivity;
import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;
import com.zenroro.club.msg.fragment.session.CallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.State;

/** A video call from A to B: dialled, rung, accepted, camera turned off and muted, hung up, leaving a call record. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Every call invitation seen by the observer registered in setUp. The list is an instance
     * field, so each test starts with it empty and answers incoming.get(0), the invitation from
     * its own dial.
     */
    private final List<AVChatData> incoming = new ArrayList<>();
    /**
     * Control commands from notifications, in arrival order. The mute step waits until
     * NOTIFY_AUDIO_OFF appears here.
     */
    private final List<AVChatControlCommand> notices = new ArrayList<>();
    /**
     * Controllers of the two call screens, set only by dialAndAnswer and used by the audio tests.
     * The video test declares locals with the same names, so it leaves these fields unset.
     */
    private ActivityController<AVChatActivity> caller, callee;

    @After
    public void tearDown() {
        MsgTestSupport.finish();
    }

    @Before
    public void setUp() {
        MsgTestSupport.start();
        as(B);
        // what the application's incoming-call observer receives
        AVChatManager.getInstance().observeIncomingCall((Observer<AVChatData>) incoming::add, true);
        AVChatManager.getInstance().observeControlNotification(
                (Observer<AVChatControlEvent>) e -> notices.add(e.getControlCommand()), true);
    }

    /**
     * Searches the video container for a shown button with exactly this text. Returns null when
     * none matches, including when the button exists but is hidden.
     */
    private static Button button(AVChatActivity screen, String text) {
        return findButton(screen.findViewById(R.id.chat_video_container_layout), text);
    }

    /**
     * Depth-first search. A Button qualifies only if its text matches exactly and isShown() is
     * true; otherwise each ViewGroup child is searched in order, and the first hit wins.
     */
    private static Button findButton(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText()) && v.isShown()) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first walk over TextViews, which includes Buttons. Visibility is not checked
     * here, so hidden text still counts.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void videoCallRingsIsAcceptedAndHangUpLeavesCallRecord() {
        as(A);
        // Dialling starts the outgoing call screen; nextStarted() returns that intent so
        // Robolectric can build the caller's activity.
        AVChatActivity.launchOutgoing(RuntimeEnvironment.getApplication(), B, AVChatType.VIDEO.getValue(), 1);
        AVChatActivity caller = Robolectric.buildActivity(AVChatActivity.class, nextStarted()).setup().get();
        idle();
        assertTrue(showsText(caller.findViewById(R.id.chat_video_container_layout), "等待对方接听"));
        // Exactly one invitation must have reached the observer, and its account must be A.
        assertEquals(1, incoming.size());
        assertEquals(A, incoming.get(0).getAccount());

        as(B);
        // The callee screen is launched from the recorded invitation, so both screens take part in
        // the same call.
        AVChatActivity.launchIncoming(RuntimeEnvironment.getApplication(), incoming.get(0), 0, false);
        AVChatActivity callee = Robolectric.buildActivity(AVChatActivity.class, nextStarted()).setup().get();
        idle();
        layout(callee);
        assertTrue(showsText(callee.findViewById(R.id.chat_video_container_layout), "邀请你视频聊天"));
        button(callee, "接听").performClick();
        idle();
        // Accepting on one screen updates both: each must show the in-call text, and CallManager
        // must report an active call.
        assertTrue(showsText(callee.findViewById(R.id.chat_video_container_layout), "视频通话中"));
        assertTrue(showsText(caller.findViewById(R.id.chat_video_container_layout), "视频通话中"));
        assertTrue(CallManager.getInstance().isCallActive());

        as(A);
        layout(caller);
        button(caller, "关闭摄像头").performClick();
        idle();
        // Turning the camera off on the caller must reach the callee's surface layout as a visible
        // notice text.
        assertTrue(showsText(callee.findViewById(R.id.avchat_surface_layout), "对方已关闭摄像头"));
        button(caller, "静音").performClick();
        // Muting is checked through the control notices rather than on screen; it arrives
        // asynchronously, hence the wait.
        MsgTestSupport.waitFor(() -> notices.contains(AVChatControlCommand.NOTIFY_AUDIO_OFF));

        Button hangUp = button(caller, "挂断");
        assertNotNull(hangUp);
        hangUp.performClick();
        idle();
        // One hang-up must finish both screens and leave CallManager with no call.
        assertTrue(caller.isFinishing());
        assertTrue(callee.isFinishing());
        assertTrue(!CallManager.getInstance().isInCall());

        ChatLauncher.start(RuntimeEnvironment.getApplication(), B);
        SessionP2pActivity chat = Robolectric.buildActivity(SessionP2pActivity.class, nextStarted()).setup().get();
        idle();
        layout(chat);
        ListView list = (ListView) chat.findViewById(R.id.message_list_view);
        // The newest message is the last row of the laid-out list. Its call-state text must start
        // with the avchat_time string.
        View record = list.getChildAt(list.getChildCount() - 1);
        TextView state = (TextView) record.findViewById(R.id.message_item_avchat_state);
        assertNotNull(state);
        assertTrue(state.getText().toString().startsWith(chat.getString(R.string.avchat_time)));
    }
    @Test
    public void audioCallShowsItsPriceOffersVideoAndTogglesTheSpeakerBox() {
        // The callee must see the switch-to-video control, and tapping the speaker control must
        // check the cb_yangshengqi box. The minimise control finishes the callee's screen, and the
        // caller then ends the call with its own hang-up button.
        audioCall(() -> {
            AVChatActivity caller = this.caller.get(), callee = this.callee.get();
            assertTrue(callee.findViewById(R.id.chatting_audio_switch_to_video).getVisibility() == View.VISIBLE);
            callee.findViewById(R.id.chatting_audio_ysq).performClick();
            assertTrue(((android.widget.CheckBox) callee.findViewById(R.id.cb_yangshengqi)).isChecked());
            callee.findViewById(R.id.chat_audio_smaller).performClick();
            idle();
            assertTrue(callee.isFinishing());
            as(A);
            caller.findViewById(R.id.chatting_audio_hangup2).performClick();
            idle();
            assertTrue(caller.isFinishing());
        });
    }

    @Test
    public void minimisedCallIsChargedEachMinuteUntilTheFarSideHangsUp() {
        audioCall(() -> {
            // A, who pays B's 20 a minute, minimises: the system destroys the finished call screen
            as(A);
            caller.get().findViewById(R.id.chat_audio_smaller).performClick();
            // The caller's screen is paused, stopped and destroyed after minimising, so the
            // floating window must carry the call and its charge on its own.
            caller.pause().stop().destroy();
            assertTrue(floatingWindowShown());
            // beans is B's balance before the first charged minute. One simulated minute later it
            // must be exactly beans + 20.
            int beans = MsgTestSupport.user(B).bean;
            minute();
            // The charge lands asynchronously after the clock moves, so the test polls the server
            // record.
            MsgTestSupport.waitFor(() -> MsgTestSupport.user(B).bean == beans + 20);
            // B hangs up: A's minimised call ends and is charged no more
            as(B);
            callee.get().findViewById(R.id.chatting_audio_hangup2).performClick();
            as(A);
            // A further minute passes after the hang-up and settle(300) lets pending work finish.
            // The balance must still be beans + 20 and the floating window must be gone.
            minute();
            MsgTestSupport.settle(300);
            assertEquals(beans + 20, MsgTestSupport.user(B).bean);
            assertFalse(floatingWindowShown());
        });
    }

    /**
     * Looks through each view the shadow window manager holds and returns true as soon as one
     * contains windowmanager_audio_time.
     */
    private static boolean floatingWindowShown() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (window.findViewById(R.id.windowmanager_audio_time) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Advances the main looper's clock by one minute and runs every task due in that span; this is
     * how a minute of call time passes in these tests.
     */
    private static void minute() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    /** A calls B and B answers; A and B like each other: a matched pair may call (ba, B's uid being the lower, also keys an unmatch). */
    private void audioCall(Runnable inCall) {
        // Likes are keyed per direction by State.key, so the pair needs two entries. The unmatch
        // entry is cleared before they are written.
        long ab = State.key(Integer.parseInt(A), Integer.parseInt(B)), ba = State.key(Integer.parseInt(B), Integer.parseInt(A));
        MsgTestSupport.servers.state.unmatched.remove(ba);
        MsgTestSupport.servers.state.likes.put(ab, 1);
        MsgTestSupport.servers.state.likes.put(ba, 1);
        try {
            dialAndAnswer();
            inCall.run();
        } finally {
            MsgTestSupport.servers.state.likes.remove(ab);
            MsgTestSupport.servers.state.likes.remove(ba);
        }
    }

    private void dialAndAnswer() {
        MsgTestSupport.launchApp();
        as(A);
        ChatLauncher.start(RuntimeEnvironment.getApplication(), B);
        SessionP2pActivity chat = Robolectric.buildActivity(SessionP2pActivity.class, nextStarted()).setup().get();
        // Waits until ToUserCache holds the peer's data before the call button in the actions bar
        // is pressed.
        MsgTestSupport.waitFor(() -> ToUserCache.getInstance().getBean() != null);
        findButton(chat.findViewById(R.id.message_actions_bar), chat.getString(R.string.input_panel_audio_call)).performClick();
        // Only setup() is called, and the controller is kept, so the minimise test can later
        // pause, stop and destroy the caller's screen.
        caller = Robolectric.buildActivity(AVChatActivity.class, nextStarted()).setup();
        idle();
        AVChatActivity caller = this.caller.get();
        // B's price tier: 20 a minute, shown to the caller beside the hang-up, with no 接听
        TextView tip = (TextView) caller.findViewById(R.id.common_bottom_coin_tip);
        assertEquals("20/能量", tip.getText().toString());
        assertTrue(tip.isShown());
        // Before anyone answers, the caller sees B's price tip but not the receive view.
        assertFalse(caller.findViewById(R.id.chat_audio_bottom_recept_view).isShown());
        as(B);
        AVChatActivity.launchIncoming(RuntimeEnvironment.getApplication(), incoming.get(0), 0, false);
        callee = Robolectric.buildActivity(AVChatActivity.class, nextStarted()).setup();
        idle();
        // Tapping the receive view answers the call. idle() then runs the resulting work so both
        // screens are in the call when inCall runs.
        callee.get().findViewById(R.id.chat_audio_bottom_recept_view).performClick();
        idle();
    }
}
