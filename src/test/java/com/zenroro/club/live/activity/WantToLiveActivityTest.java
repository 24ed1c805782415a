/*
 * Robolectric tests of the anchor's go-live flow, run against the stub HTTP and chat servers.
 * setUp signs in as the anchor, registers a front camera with the camera shadow, and clears static
 * flags and recorded renderer calls. It then opens the home shell and waits until the chat
 * connection reports CONNECTED. Every test starts with goLive(), which clicks from the home live
 * tab to WantToLiveActivity and starts the live with the QQ share chosen. The tests then check the
 * hall list over HTTP, the push URL, the end-of-live dialog, and what a second socket, acting as a
 * viewer, makes appear on the anchor's screen. waitUntil runs the main looper between checks
 * because replies come in on other threads.
 */
package com.zenroro.club.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.tcp.chat.ConnectionManager;
import com.zenroro.club.tcp.chat.ConnectionState;
import com.zenroro.club.tcp.packet.PacketEncoder;
import com.zenroro.club.live.view.HostLiveEndDialog;

import com.tencent.tauth.Tencent;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import host.ShadowStartVideo;
import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class WantToLiveActivityTest {

    /**
     * The anchor's uid is also the room id, which is why it appears in the hall list entry and at
     * the end of the push URL.
     */
    private static final int ANCHOR = 10002;
    private static final int VIEWER = 10004;

    private StubServers servers;
    private ActivityController<WantToLiveActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        ApiClient.init(RuntimeEnvironment.getApplication());
        UserSession s = UserSession.getInstance();
        s.setUid(ANCHOR);
        s.setToken("13800000002");
        s.setAvatarUrl("");
        s.setLoggedIn(true);
        // Registers camera 0 as a front camera mounted at 270 degrees, so the anchor screen finds
        // a front camera under Robolectric.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        // Both of these are static and outlive a test. The tests assert on them, so each starts
        // from a cleared state.
        WantToLiveActivity.shareDone = false;
        Cocos2dxRenderer.CALLS.clear();
        // Launched and signed in, the app is on its home shell, which connects the chat socket.
        HomeShell.launch();
        home = HomeShell.open();
        // This waits 3000 tries instead of the default 500, allowing the socket connect and login
        // more time.
        waitUntil(() -> ConnectionManager.getInstance().getState() == ConnectionState.CONNECTED, 3000);
    }

    @After
    public void tearDown() {
        // The controller is only set once goLive has run.
        if (controller != null) {
            // Runs the activity down in lifecycle order before the home shell it came from is
            // closed.
            controller.pause().stop().destroy();
        }
        HomeShell.close();
    }

    /** 开始直播 puts the anchor's room in the hall list; ending the live takes it out again. */
    @Test
    public void goingLiveListsTheRoomInTheHallUntilTheAnchorEndsIt() throws Exception {
        WantToLiveActivity activity = goLive();
        // goLive picked the QQ friend option, so the share that ran must be "qq".
        assertEquals("qq", Tencent.lastShare);
        // hallList returns the raw JSON body, so a plain substring check for "roomid":10002 finds
        // the anchor's entry.
        assertTrue(hallList().contains("\"roomid\":" + ANCHOR));
        // The push URL is set from another thread, so it is waited for before it is read.
        waitUntil(() -> ShadowStartVideo.pushUrl != null);
        assertTrue(ShadowStartVideo.pushUrl.endsWith("/live/" + ANCHOR));

        // Taps exit and then the confirm dialog's positive button. The wait ends once the latest
        // dialog is the end-of-live one.
        activity.findViewById(R.id.live_bottom_exit2).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.dialog_positive_button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HostLiveEndDialog);

        // The stub server's record of the anchor must show the live as ended.
        assertFalse(servers.state.users.get(ANCHOR).live);
        assertFalse(hallList().contains("\"roomid\":" + ANCHOR));
        TextView liveTime = ShadowDialog.getLatestDialog().findViewById(R.id.showlivetime);
        // A live this short is expected to show a duration ending in 00: and two seconds digits.
        assertTrue(liveTime.getText().toString().matches(".*00:\\d\\d"));
    }

    /** A share from the end-of-live dialog closes it; 退出 brings it back with the figures, and its 返回 leaves. */
    @Test
    public void afterSharingFromTheEndDialogTheAnchorStillLeavesThroughExit() throws Exception {
        WantToLiveActivity activity = goLive();
        HostLiveEndDialog end = endLive(activity);
        // Cleared so that the assertion below can only see the share made from the end dialog.
        Tencent.lastShare = null;
        end.findViewById(R.id.live_share_qq).performClick();
        assertEquals("qq", Tencent.lastShare);
        // Sharing closes the end dialog, so the anchor needs another way out.
        assertFalse(end.isShowing());

        // Tapping exit again must bring the dialog back, still showing the duration.
        HostLiveEndDialog again = endLive(activity);
        TextView liveTime = again.findViewById(R.id.showlivetime);
        assertTrue(liveTime.getText().toString().matches(".*00:\\d\\d"));
        // Back on the reopened dialog finishes the anchor screen.
        again.findViewById(R.id.live_end_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** 退出, then 确定: waits for the end-of-live dialog. */
    private static HostLiveEndDialog endLive(WantToLiveActivity activity) throws Exception {
        // Recording the latest dialog first lets the wait require a new one. Without this, an end
        // dialog left over from an earlier call would satisfy the wait at once. The isShowing
        // check also rules out one that sharing has closed.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.live_bottom_exit2).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.dialog_positive_button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HostLiveEndDialog && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return (HostLiveEndDialog) ShadowDialog.getLatestDialog();
    }

    /** A viewer's chat line, like and gift reach the anchor's overlay and charm count. */
    @Test
    public void aViewersChatLikeAndGiftReachTheAnchorsScreen() throws Exception {
        WantToLiveActivity activity = goLive();
        // The room must be open before a viewer can enter it.
        waitUntil(() -> activity.opened);

        // A raw socket to the chat server plays the viewer. try-with-resources closes it once the
        // wait is over.
        try (Socket viewer = new Socket(servers.chat.host(), servers.chatPort)) {
            OutputStream out = viewer.getOutputStream();
            PacketEncoder encoder = new PacketEncoder();
            // The viewer logs in and then enters the anchor's room, with the anchor's uid as room
            // id.
            out.write(encoder.buildLoginPacket(VIEWER));
            out.write(encoder.buildEnterRoomPacket(ANCHOR, VIEWER, ""));
            out.flush();
            // Chat, like and gift are only sent once the anchor screen lists the viewer in its
            // room.
            waitUntil(() -> activity.findRoomUser(VIEWER) != null);
            // A chat line, a like count of 1, and gift id 2 with a count of 1.
            out.write(encoder.buildChatPacket(ANCHOR, VIEWER, 0, 0, "主播好"));
            out.write(encoder.buildThumbsUpPacket(ANCHOR, VIEWER, 1));
            out.write(encoder.buildGiftPacket(ANCHOR, VIEWER, 2, 1));
            out.flush();
            // The wait covers the gift and like calls; the chat check below reads whatever calls
            // had been recorded by then.
            waitUntil(() -> !Cocos2dxRenderer.calls("nativeAddaGift").isEmpty()
                    && !Cocos2dxRenderer.calls("nativeAddLikeByNumber").isEmpty());
        }
        // The recorded chat call has the form "nativeAddaChat:text,uid,0".
        assertTrue(Cocos2dxRenderer.calls("nativeAddaChat").contains("nativeAddaChat:主播好," + VIEWER + ",0"));
        // The first like of a viewer is drawn as a single like.
        assertEquals("nativeAddLikeByNumber:0," + VIEWER, Cocos2dxRenderer.calls("nativeAddLikeByNumber").get(0));
        // Only the sender and gift id are checked. The rest of the gift call is left open.
        assertTrue(Cocos2dxRenderer.calls("nativeAddaGift").get(0).startsWith("nativeAddaGift:" + VIEWER + ",2,"));
        TextView charm = activity.findViewById(R.id.master_jqnumber);
        // The charm figure on screen must equal the count the stub server holds for what the
        // anchor received.
        assertEquals(String.valueOf(servers.state.users.get(ANCHOR).received), charm.getText().toString());
    }

    /** From the live home tab's go-live button to the anchor screen, through 开始直播. */
    private WantToLiveActivity goLive() throws Exception {
        home.findViewById(R.id.home_tab_live).performClick();
        // Idling lets the live tab's view be shown before its go-live button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_open_live_img).performClick();
        // Robolectric records started activities without launching them, so the intent is read
        // here and the activity is built from it.
        Intent goLive = shadowOf(home).getNextStartedActivity();
        assertEquals(WantToLiveActivity.class.getName(), goLive.getComponent().getClassName());
        controller = Robolectric.buildActivity(WantToLiveActivity.class, goLive).setup();
        WantToLiveActivity activity = controller.get();
        // The start dialog opened by setup is the latest dialog. Choosing QQ first and then
        // tolive_btn1 starts the live with that share.
        Dialog start = ShadowDialog.getLatestDialog();
        start.findViewById(R.id.tolive_qq).performClick();   // QQ好友
        start.findViewById(R.id.tolive_btn1).performClick();
        // Advancing the looper by a second lets delayed posts from the start run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The live counts as started only once the activity has its live data and the share flag
        // is set.
        waitUntil(() -> activity.anchorLive != null && WantToLiveActivity.shareDone);
        return activity;
    }

    private String hallList() throws Exception {
        // setDoOutput turns the request into a POST. The body carries the viewer's uid and token
        // as a form, and the reply body is returned as UTF-8 text.
        HttpURLConnection c = (HttpURLConnection) new URL(servers.baseUrl + "/live/home/livelist").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("uid=" + VIEWER + "&token=13800000004").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (HTTP and chat replies arrive from other threads). */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The default of 500 tries is about five seconds of sleeps, plus the time spent idling.
        waitUntil(condition, 500);
    }

    /**
     * Each try runs all pending main-looper work, checks the condition and then sleeps 10 ms. On
     * timeout the error names the chat connection state, to show whether the socket was still up.
     */
    private static void waitUntil(Callable<Boolean> condition, int tries) throws Exception {
        for (int i = 0; i < tries; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out; chat " + ConnectionManager.getInstance().getState());
    }
}
