/*
 * Robolectric tests of LiveActivity, the room a viewer watches, against StubServers: HTTP through
 * ApiClient, and a chat socket server in servers.chat. Before each test, login signs ME in, sets
 * which rooms are live, clears the host's kick list and the log of Cocos2dxRenderer calls, and
 * launches the home shell, which opens the chat socket. A test enters a room with open or
 * openFromHall. It then acts through views, engine hooks, or raw sockets that act as other users
 * with PacketEncoder. waitFor then pumps the main looper until the chat server's member lists, the
 * renderer log, a dialog or the server State change. leave tears the room and the shell down, and
 * closeChat drops the chat connection after the class.
 */
package com.zenroro.club.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.live.activity.LiveActivity;
import com.zenroro.club.live.view.KickedDialog;
import com.zenroro.club.live.view.LiveEndDialog;
import com.zenroro.club.live.view.UserTipsDialog;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zalrador.aka.ffmpeg.PlayerService;
import com.zenroro.club.tcp.chat.ConnectionManager;
import com.zenroro.club.tcp.packet.PacketEncoder;

import java.io.OutputStream;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLiveHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.StubServers;

/** Watching a live room over the chat socket of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * The uids: HOST owns the room, ME is the signed-in app user, and OTHER is a second viewer
     * driven over a raw socket.
     */
    static final int HOST = 10001, ME = 10002, OTHER = 10004;
    static StubServers servers;
    /**
     * JUnit makes a fresh instance for each test, so this is null until a test opens a room; leave
     * checks for that.
     */
    ActivityController<LiveActivity> room;
    HomeActivity home;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @Before
    public void login() throws InterruptedException {
        ApiClient.init(RuntimeEnvironment.getApplication());
        UserSession s = UserSession.getInstance();
        s.setUid(ME);
        s.setToken("13800000002");
        s.setNickname("阿杰");
        s.setLoggedIn(true);
        // the hall: the host's room and 10003's are live
        for (State.User u : servers.state.users.values()) u.live = u.uid == HOST || u.uid == 10003;
        // Cleared so that a kick made by an earlier test does not carry into this one.
        servers.state.users.get(HOST).roomKicked.clear();
        // Cleared so that calls() returns only what this test's room asked the engine to do.
        Cocos2dxRenderer.CALLS.clear();
        // Launched and signed in, the app is on its home shell, which connects the chat socket the rooms use.
        HomeShell.launch();
        // The home activity is kept because openFromHall uses its live tab and captures the
        // intents it starts.
        home = HomeShell.open();
    }

    @After
    public void leave() {
        // Pause, stop and destroy in lifecycle order before the shell closes; skipped when the
        // test opened no room.
        if (room != null) room.pause().stop().destroy();
        HomeShell.close();
        UserSession.getInstance().reset();
    }

    @AfterClass
    public static void closeChat() {
        // the next tests start logged out, with no chat connection
        ChatSocketClient.getInstance().close();
        ConnectionManager.setServer(null);
    }

    LiveActivity open() {
        return open(HOST);
    }

    /** Opens a host's room as the hall list does, and waits until the app is in it. */
    LiveActivity open(int host) {
        // The same data a hall row passes: room id, nickname, slot and a pull-stream URL under the
        // stub server's stream path.
        HallMasterData data = new HallMasterData();
        data.setRoomid(host);
        data.setNickname("小雨");
        data.setSlot(1);
        data.setPull_stream(servers.baseUrl + "/live/stream/" + host);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hall_master_data", data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("hall_master_bundle", bundle);
        // setup takes the activity through create, start and resume.
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // Entering the room happens over the chat socket, so this waits up to 15 s for both the
        // server listing ME in the room and the activity reporting that it is open.
        waitFor(() -> servers.chat.usersIn(host).contains(ME) && room.get().isOpened(), 15000);
        // A timeout in waitFor is silent, so this assertion is what fails the test.
        assertTrue("entered the room", room.get().isOpened());
        return room.get();
    }

    /** Opens the first live room of the hall, from the home screen's live tab, as a viewer would. */
    LiveActivity openFromHall() {
        home.findViewById(R.id.home_tab_live).performClick();
        waitFor(() -> home.findViewById(R.id.hall_list) != null, 2000);
        ListView rooms = (ListView) home.findViewById(R.id.hall_list);
        // Waits for at least one row past the headers, that is, one live room.
        waitFor(() -> rooms.getAdapter().getCount() > rooms.getHeaderViewsCount(), 3000);
        rooms.getAdapter().getView(rooms.getHeaderViewsCount(), null, rooms)
                .findViewById(R.id.hall_list_item_image).performClick();
        // Robolectric records the started activity without launching it, so the room is built here
        // from the captured intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        waitFor(() -> servers.chat.usersIn(HOST).contains(ME) && room.get().isOpened(), 15000);
        assertTrue("entered the room", room.get().isOpened());
        return room.get();
    }

    /**
     * The same polling as the other tests but with 100 ms of looper time per round, so animations
     * and delayed posts run ahead of real time; a timeout ends the loop silently.
     */
    static void waitFor(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Another viewer: logs in, enters the room and says something, with the app's own packets. */
    static Socket otherViewerSays(String text) throws Exception {
        // A second connection to the chat port, separate from the app's own.
        Socket socket = new Socket(servers.chat.host(), servers.chatPort);
        OutputStream out = socket.getOutputStream();
        PacketEncoder packets = new PacketEncoder();
        // Logs in as OTHER first, then enters HOST's room.
        out.write(packets.buildLoginPacket(OTHER));
        out.write(packets.buildEnterRoomPacket(HOST, OTHER, ""));
        out.flush();
        // Gives the server time to handle the entry, so the chat comes from a member of the room.
        Thread.sleep(300);
        // With 0 as the fourth argument the message is ordinary chat; the barrage test sends the
        // same packet with 1.
        out.write(packets.buildChatPacket(HOST, OTHER, 0, 0, text));
        out.flush();
        // Returned still open, so the caller closes it with try-with-resources.
        return socket;
    }

    @Test
    public void enteringListsTheUsersAndShowsAnotherViewersChat() throws Exception {
        LiveActivity activity = openFromHall();
        try (Socket other = otherViewerSays("大家好")) {
            RecyclerView users = (RecyclerView) activity.findViewById(R.id.live_top_user_layout);
            // Waits for both the top user list and the first chat call to the engine.
            waitFor(() -> users.getAdapter().getItemCount() > 0
                    && !Cocos2dxRenderer.calls("nativeAddaChat").isEmpty(), 10000);

            // the app lists whoever the chat server has in the room
            waitFor(() -> users.getAdapter().getItemCount() == servers.chat.usersIn(HOST).size(), 3000);
            // The earlier wait for the list to match the server's members matters because the list
            // can fill before OTHER has joined.
            assertTrue(servers.chat.usersIn(HOST).contains(OTHER));
            assertEquals(servers.chat.usersIn(HOST).size(), users.getAdapter().getItemCount());
            // The renderer log records each call as its name, a colon, then its arguments
            // separated by commas; here that is the text followed by the sender's uid.
            assertTrue(Cocos2dxRenderer.calls("nativeAddaChat").get(0).startsWith("nativeAddaChat:大家好," + OTHER));
        }
    }

    @Test
    public void anotherViewersBarrageCrossesTheDanmuLines() throws Exception {
        LiveActivity activity = open();
        ViewGroup line = (ViewGroup) activity.findViewById(R.id.danmu_line1);
        // A one-element array, so the anonymous listener can write into it.
        View[] crossed = new View[1];
        line.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Each barrage is added as a child view of the line, and the most recent one is
                // kept.
                crossed[0] = child;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        try (Socket other = otherViewerSays("hello")) {
            // The same chat packet, with 1 as the fourth argument, is a barrage.
            other.getOutputStream().write(new PacketEncoder().buildChatPacket(HOST, OTHER, 0, 1, "弹幕来了"));
            other.getOutputStream().flush();
            waitFor(() -> crossed[0] != null, 5000);

            TextView content = (TextView) crossed[0].findViewById(R.id.danmu_item_content);
            assertEquals("弹幕来了", content.getText().toString());
            // The title shows the sender's name and the content shows the text.
            assertEquals("大伟", ((TextView) crossed[0].findViewById(R.id.danmu_item_title)).getText().toString());
        }
    }

    /** Opens the gift panel from the room's bottom bar and waits for the gifts and the balance. */
    PopupWindow giftPanel(LiveActivity activity) {
        activity.findViewById(R.id.live_bottom_send_flower).performClick();
        // The flower button opens a PopupWindow, which Robolectric reports as the latest popup.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView coins = (TextView) panel.getContentView().findViewById(R.id.live_gold_num);
        ViewPager pages = (ViewPager) panel.getContentView().findViewById(R.id.live_gift_pager);
        // Waits for the gift pages and for the balance to read 10000, so every caller sets ME's
        // coins to 10000 first.
        waitFor(() -> pages.getAdapter() != null && coins.getText().toString().equals("10000"), 5000);
        return panel;
    }

    static void tapGift(PopupWindow panel, int index, int times) {
        ViewPager pages = (ViewPager) panel.getContentView().findViewById(R.id.live_gift_pager);
        // Uses the first page's grid if the pager has already made it; otherwise creates page 0
        // through the adapter.
        GridView grid = pages.getChildCount() > 0 ? (GridView) pages.getChildAt(0)
                : (GridView) pages.getAdapter().instantiateItem(pages, 0);
        for (int i = 0; i < times; i++) {
            // Position and id are both the index, and each repeat is one more tap on the same
            // gift.
            grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        }
    }

    @Test
    public void sendingAGiftLowersTheCoinsShown() {
        servers.state.users.get(ME).coin = 10000;
        PopupWindow panel = giftPanel(open());
        // 10000 − 10 = 9990.
        tapGift(panel, 1, 1); // 棒棒糖, 10 coins, x1
        panel.getContentView().findViewById(R.id.live_flower_send).performClick();

        // The balance shown drops as soon as the gift is sent, before the server's copy is
        // checked.
        assertEquals("9990", ((TextView) panel.getContentView().findViewById(R.id.live_gold_num)).getText().toString());
        // The server's coins drop by the same 10 once its request completes.
        waitFor(() -> servers.state.users.get(ME).coin == 9990, 5000);
        assertEquals(9990, servers.state.users.get(ME).coin);
    }

    @Test
    public void aFireworksGiftShowsFireworksInTheRoom() {
        servers.state.users.get(ME).coin = 10000;
        PopupWindow panel = giftPanel(open());
        tapGift(panel, 2, 1); // 香吻, 66 coins, fireworks
        panel.getContentView().findViewById(R.id.live_flower_send).performClick();
        waitFor(() -> !Cocos2dxRenderer.calls("nativeShowFireworks").isEmpty(), 5000);

        // The enter-room call carries the box sign as its last field, so the text after the last
        // comma is that sign.
        String entered = Cocos2dxRenderer.calls("nativeEnterRoomSetSeconds").get(0);
        String boxSign = entered.substring(entered.lastIndexOf(',') + 1);
        // The fireworks call must name the host's room and carry the same sign.
        assertTrue(Cocos2dxRenderer.calls("nativeShowFireworks").get(0).startsWith("nativeShowFireworks:" + HOST + "," + boxSign + ","));
    }

    @Test
    public void aDanmuCostsTenCoinsOnTheServer() {
        servers.state.users.get(ME).coin = 10000;
        LiveActivity activity = open();
        activity.findViewById(R.id.live_bottom_msg_input).performClick();
        // Pumps the looper for a second with no condition, so the coin reply can arrive.
        waitFor(() -> false, 1000); // the bar's coin count comes back from /account/coin
        // The danmu icon makes the message a barrage.
        activity.findViewById(R.id.live_danmu_ico).performClick();
        ((android.widget.EditText) activity.findViewById(R.id.live_conversation_send_input)).setText("弹幕");
        boolean[] shown = new boolean[1];
        ((ViewGroup) activity.findViewById(R.id.danmu_line1)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown[0] = true;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        activity.findViewById(R.id.live_conversation_send_btn).performClick();

        // Waits for both the barrage on screen and the server's deduction.
        waitFor(() -> shown[0] && servers.state.users.get(ME).coin == 9990, 5000);
        assertTrue("the sender's danmu crosses the room", shown[0]);
        assertEquals(9990, servers.state.users.get(ME).coin);
    }

    @Test
    public void tooFewCoinsPromptsARecharge() {
        servers.state.users.get(ME).coin = 10000;
        PopupWindow panel = giftPanel(open());
        // Three taps, x66 by the comment: 66 × 1000 = 66000 coins, far over the 10000 balance.
        tapGift(panel, 3, 3); // 跑车, 1000 coins, x66
        panel.getContentView().findViewById(R.id.live_flower_send).performClick();

        // The refusal comes as a toast with its own view, and its text is in toast_content.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("钻石不足请充值", ((TextView) toast.findViewById(R.id.toast_content)).getText().toString());
        // Nothing was charged, so the balance still reads 10000.
        assertEquals("10000", ((TextView) panel.getContentView().findViewById(R.id.live_gold_num)).getText().toString());
    }

    @Test
    public void aFollowFromTheRoomReachesTheServerAndHidesTheButton() {
        // The follow record's key as this test removes it: the follower's uid in the high 32 bits
        // and the followed uid in the low 32, that is, 10002 × 2^32 + 10003.
        long follow = ((long) ME << 32) | 10003;
        try {
            LiveActivity activity = open(10003);
            activity.findViewById(R.id.livefollow).performClick();
            waitFor(() -> servers.state.follows(ME, 10003), 5000);

            assertTrue(servers.state.follows(ME, 10003));
            // The button hides only after the app sees that the follow succeeded, which can come
            // after the server has recorded it.
            waitFor(() -> activity.findViewById(R.id.livefollow).getVisibility() == View.GONE, 3000);
            assertEquals(View.GONE, activity.findViewById(R.id.livefollow).getVisibility());
        } finally {
            // Removed while holding the state object's monitor, so it does not interleave with
            // other code that locks it.
            synchronized (servers.state) {
                servers.state.follows.remove(follow);
            }
        }
    }

    @Test
    public void theHostsAvatarOpensTheUserCard() {
        LiveActivity activity = open();
        activity.findViewById(R.id.live_master_photo).performClick();
        // The user card appears after a request, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserTipsDialog, 5000);

        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof UserTipsDialog);
        assertEquals("小雨", ((TextView) card.findViewById(R.id.live_user_nickname)).getText().toString());
    }

    @Test
    public void theHostLeavingEndsTheRoomWithTheEndDialog() throws Exception {
        open();
        try (Socket host = new Socket(servers.chat.host(), servers.chatPort)) {
            PacketEncoder packets = new PacketEncoder();
            // Acts as the host over its own socket: it logs in and enters its own room, and leaves
            // it afterwards.
            host.getOutputStream().write(packets.buildLoginPacket(HOST));
            host.getOutputStream().write(packets.buildEnterRoomPacket(HOST, HOST, ""));
            host.getOutputStream().flush();
            // Makes sure the leave arrives after the server has handled the entry.
            Thread.sleep(300);
            host.getOutputStream().write(packets.buildLeaveRoomPacket(HOST, HOST));
            host.getOutputStream().flush();
            // The app answers the host's leave with the end dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveEndDialog, 5000);

            assertTrue(ShadowDialog.getLatestDialog() instanceof LiveEndDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void openingYourOwnRoomShowsTheEndDialogWithoutJoiningIt() {
        HallMasterData data = new HallMasterData();
        // The room id is ME's own uid.
        data.setRoomid(ME);
        data.setSlot(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hall_master_data", data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("hall_master_bundle", bundle);
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // Waits up to 3 s for a join that must not happen; the condition stays false and only
        // gives the app time.
        waitFor(() -> servers.chat.usersIn(ME).contains(ME), 3000);

        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveEndDialog);
        assertTrue(!servers.chat.usersIn(ME).contains(ME));
    }

    /** Hands the room's player commands to the player service, as the system would. */
    static void deliverToPlayerService() {
        // Robolectric records startService calls instead of running them. This loop drains them in
        // order, creating the service from the first command and handing each command to onStart.
        PlayerService service = null;
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) service = Robolectric.buildService(PlayerService.class, command).create().get();
            service.onStart(command, 0);
        }
    }

    @Test
    public void confirmingTheExitLeavesTheRoomAndClosesIt() {
        LiveActivity activity = open();
        deliverToPlayerService(); // the room's stream starts
        // Releasing the back key brings up a confirmation dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ButtonDialog && confirm.isShowing());
        // Confirming tells the player to stop; the next delivery lets it report EXIT, after which
        // the activity finishes.
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        deliverToPlayerService(); // exit: the player stops and reports EXIT
        waitFor(activity::isFinishing, 5000);

        assertTrue(activity.isFinishing());
        // Finishing also takes ME out of the host's room on the chat server.
        waitFor(() -> !servers.chat.usersIn(HOST).contains(ME), 3000);
        assertTrue(!servers.chat.usersIn(HOST).contains(ME));
    }

    @Test
    public void swipingUpOpensTheNextRoomOfTheHall() {
        LiveActivity activity = openFromHall(); // the hall list [10001, 10003] is cached
        deliverToPlayerService();
        ViewPager rooms = (ViewPager) activity.findViewById(R.id.live_main_viewpager);
        assertEquals(3, rooms.getAdapter().getCount()); // previous, this room, next

        // Jumps to the next room's page without animation, so the pager switches rooms at once.
        rooms.setCurrentItem(2, false);
        deliverToPlayerService(); // the old stream stops and reports EXIT, then the new one starts
        // The swipe moves ME into 10003's room and out of HOST's.
        waitFor(() -> servers.chat.usersIn(10003).contains(ME), 5000);

        assertTrue(servers.chat.usersIn(10003).contains(ME));
        assertTrue(!servers.chat.usersIn(HOST).contains(ME));
    }

    @Test
    public void swipesSlideTheSidePanelsOffAndBackAndTheSideGiftButtonBringsThemBack() {
        LiveActivity activity = open();
        // Dismisses the first-run guide so that the swipes reach the room.
        activity.findViewById(R.id.live_guide_btn).performClick(); // the first-run guide
        View overlay = activity.findViewById(R.id.live_zhangyu_layout);
        View bar = activity.findViewById(R.id.live_bottom_layout);
        // A panel that has slid off lies at an x equal to the screen width.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        swipe(activity, 40); // a finger drawn rightwards across the middle of the room
        waitFor(() -> overlay.getX() == width, 2000);
        assertEquals(width, overlay.getX(), 0);
        assertEquals(width, bar.getX(), 0);
        View sideGift = activity.findViewById(R.id.live_bottom_send_flower2);
        // The side gift button stays on screen while the panels are away.
        assertTrue(sideGift.getGlobalVisibleRect(new Rect())); // left on the screen

        swipe(activity, -40); // and back leftwards
        waitFor(() -> overlay.getX() == 0, 2000);
        assertEquals(0, overlay.getX(), 0);
        assertEquals(0, bar.getX(), 0);

        swipe(activity, 40);
        waitFor(() -> overlay.getX() == width, 2000);
        // The side gift button brings the panels back, just as the leftward swipe does.
        sideGift.performClick();
        waitFor(() -> overlay.getX() == 0, 2000);
        assertEquals(0, overlay.getX(), 0);
        assertEquals(0, bar.getX(), 0);
    }

    private static void swipe(LiveActivity activity, int step) {
        // Chosen so the swipe is centred: with step 40 the finger moves from width/2 − 100 to
        // width/2 + 100.
        float x = activity.getResources().getDisplayMetrics().widthPixels / 2f - step * 5 / 2f;
        float y = activity.getResources().getDisplayMetrics().heightPixels / 2f;
        // Six events 20 ms apart: DOWN, four MOVEs, then UP.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sent to the decor view, so the whole window's touch handling sees the swipe.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, x + i * step, y, 0));
        }
    }

    @Test
    public void aLikeFromTheRoomsButtonReachesTheRoom() {
        open();
        int likes = servers.state.users.get(HOST).liveLikes;
        Cocos2dxLiveHelper.sendThumbsup(1); // the engine's like button
        // The like returns from the chat server to the engine as nativeAddLikeByNumber.
        waitFor(() -> !Cocos2dxRenderer.calls("nativeAddLikeByNumber").isEmpty(), 5000);

        // The last argument of that call is the liker's uid.
        assertTrue(Cocos2dxRenderer.calls("nativeAddLikeByNumber").get(0).endsWith("," + ME));
        // The server's like count for the host has gone up.
        assertTrue(servers.state.users.get(HOST).liveLikes > likes);
    }

    @Test
    public void anOpenedTreasureBoxShowsItsPrizeOnTheOverlay() {
        open();
        int coins = servers.state.users.get(ME).coin;
        Cocos2dxLiveHelper.openTreasureBox("box-1"); // the engine's box tap
        waitFor(() -> !Cocos2dxRenderer.calls("nativeShowBoxCoinNum").isEmpty(), 5000);

        // The prize is whatever the server added to ME's coins.
        int bonus = servers.state.users.get(ME).coin - coins;
        assertTrue(bonus > 0);
        // The overlay shows exactly that number.
        assertEquals("nativeShowBoxCoinNum:" + bonus, Cocos2dxRenderer.calls("nativeShowBoxCoinNum").get(0));
    }

    @Test
    public void aKickedViewerSeesTheKickedDialog() {
        open();
        // The chat server removes ME from HOST's room.
        servers.chat.kick(HOST, ME);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof KickedDialog, 5000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof KickedDialog);
        assertTrue(dialog.isShowing());
        assertTrue(((KickedDialog) dialog).getTitleText().toString().contains("踢出"));
    }

    @Test
    public void theVolumeBarOpensAtTheMusicVolume() {
        LiveActivity activity = open();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music volume to a fifth of its maximum, which the bar is expected to show as 20
        // %.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 5, 0);
        activity.findViewById(R.id.live_bottom_music).performClick();

        TextView volume = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.live_music_volume);
        // The value is read from the volume dialog as it opens.
        assertEquals("20 %", volume.getText().toString());
    }
}
