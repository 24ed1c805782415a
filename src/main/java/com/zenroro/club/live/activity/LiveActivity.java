/*
 * Runs the viewer side of a live room. It plays the host's stream through PlayerService, draws
 * chat and effects on a transparent Cocos2d-x GL surface over the video, and talks to the room
 * over the ChatSocketClient singleton with packets built by PacketEncoder. onCreate reads the room
 * from the intent and registers the room's TcpManager callbacks; it enters the room once the
 * connection is up, and replies come back through the observer objects that hold this activity. A
 * room switch runs stopLive, copies in the new room's fields and sends an exit command to the
 * player; the player's EXIT report then enters the new room, while an EXIT with no switch pending
 * finishes the activity. Callbacks from the views and the engine arrive through the listener
 * interfaces it implements and are often passed on to the UI or GL thread.
 */
package com.zenroro.club.live.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.DanmuBean;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.bean.MasterInfoResponse;
import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.bean.ShareBean;
import com.zenroro.club.bean.http.BoxResponse;
import com.zenroro.club.bean.http.ServerConfigResponse;
import com.zenroro.club.bean.http.hall.HallResponse.HallItemList;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.encode.CameraManager;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.live.adapter.ItemClickListener;
import com.zenroro.club.live.adapter.RoomUserAdapter;
import com.zenroro.club.live.listener.LiveRoomListener;
import com.zenroro.club.live.view.DanmuMasterView;
import com.zenroro.club.live.view.GiftbannerViewItemLayout;
import com.zenroro.club.live.view.HallMasterSelectListener;
import com.zenroro.club.live.view.KickedDialog;
import com.zenroro.club.live.view.LiveEndDialog;
import com.zenroro.club.live.view.LiveMainFrameLayout;
import com.zenroro.club.live.view.LiveMasterLayout;
import com.zenroro.club.live.view.UserTipsDialog;
import com.zenroro.club.live.view.manage.ManagerDialog;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.tcp.packet.PacketEncoder;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.tcp.chat.ConnectionManager;
import com.zenroro.club.tcp.chat.ConnectionState;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.listener.TcpManager;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;
import com.zenroro.club.utils.SharedPrefs;
import com.zenroro.club.wxapi.WXEntryActivity;
import com.zalrador.aka.ffmpeg.Player;
import com.zalrador.aka.ffmpeg.PlayerService;
import com.zalrador.aka.ffmpeg.PlayerService.NotifyPlayStateListener;
import com.zalrador.aka.ffmpeg.PlayerService.PlayerParams;
import com.zalrador.aka.ffmpeg.PlayerService.State;
import com.zalrador.aka.ffmpeg.StartVideo;
import com.zalrador.aka.ffmpeg.VideoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxHelper.Cocos2dxHelperListener;
import org.cocos2dx.lib.Cocos2dxLiveHelper;
import org.cocos2dx.lib.Cocos2dxLiveHelper.Cocos2dxLiveListener;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class LiveActivity extends BaseActivity implements View.OnClickListener, LiveRoomListener, HallMasterSelectListener, NotifyPlayStateListener,
        Cocos2dxHelperListener, Cocos2dxLiveListener {

    /**
     * Chooses what onEnd does after the exit command: 1 also opens HomeActivity, and any other
     * value, including the default 0, only sends the command.
     */
    private int exitTarget;
    /**
     * Reported by isOpened; onMasterSelected resets it to false for each new room.
     */
    boolean canSpeak;
    TextView jqNumberText;
    private String onlineUnit;
    private TextView onlineNumText;
    private TextView roomNumText;
    private TextView roomNumText2;

    private LinearLayout topLayout, jqLayout;
    private ImageView masterPhoto, vipIcon;
    private LiveMainFrameLayout mainFrameLayout;
    LiveMasterLayout masterContainer;
    LiveMasterLayout masterLayout;
    String masterAppface;
    private String masterNickname, roomName;
    private String shareAddr;
    private String pullStreamUrl;
    int roomId;
    private int numId;
    int hallIndex;
    /**
     * Chat slot of the current room. settingsCache keeps its address under "slot_" plus this
     * number as "host:port", which loadIntentData splits into slotAddress and slotNumber.
     */
    int slot;
    String slotAddress;
    int slotNumber;
    /**
     * Counts the 200 ms retries of chatWaitTask; startChatConnection resets it to 0 before each
     * wait.
     */
    private int chatWaitTicks;
    private final Runnable chatWaitTask = new Runnable() {
        @Override
        public void run() {
            // Enters the room once the chat connection is up (about 15 s at most).
            if (ConnectionManager.getInstance().getState() == ConnectionState.CONNECTED) {
                // Any dialog left over from an earlier failure is closed before the room is
                // entered.
                if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
                    networkErrorDialog.dismiss();
                }
                enterRoom();
            } else if (++chatWaitTicks < 75) {
                mainHandler.postDelayed(this, 200);
            } else {
                showNetworkError();
            }
        }
    };
    /**
     * Details of the room's master. It is null until filled and is cleared again on every room
     * switch, so a photo click falls back to the user_tips request while it is null.
     */
    RoomUserInfo roomData;
    /**
     * The same Vector instance is handed to topUserAdapter, so changes here show in the top user
     * list after a notify call. It is cleared, not replaced, on a room switch.
     */
    List<RoomUserInfo> roomUsers = new Vector<RoomUserInfo>();
    private Handler uiHandler = new Handler();

    private RecyclerView topUserRecycler;
    RoomUserAdapter topUserAdapter;

    /**
     * Three gift banners, filled from the layout in initViews and shown again on every room
     * switch.
     */
    private GiftbannerViewItemLayout[] giftBanners = new GiftbannerViewItemLayout[3];
    private RelativeLayout showLayout;
    private VideoView videoView;
    private LinearLayout topLeftLayout;
    private PendingUserHolder roomStateHelper;
    RoomUserComparator chatHelper;
    PeriodicRefreshHelper roomTaskHelper;

    private Bitmap bgBitmap;
    private ButtonDialog mobileDataDialog;
    /**
     * Checked and cleared by restartPlayerIfNeeded.
     */
    private boolean pendingStart;
    private UserTipsDialog userTipsDialog;
    SharedPrefs settingsCache;
    /**
     * Set once onOwnRoomEntered has run; onCreate then skips both the connection wait and
     * enterRoom.
     */
    private boolean roomEntered = false;
    private ButtonDialog exitDialog;
    private boolean closing = false;

    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    /**
     * True from onResume until onDestroy; onPause leaves it set. showNetworkError shows its dialog
     * only while it is true.
     */
    private boolean resumed;
    private KickedDialog tipsDialog;
    private LiveEndDialog shareDialog;
    private String[] shareTips1;
    private String[] shareTips2;
    private String[] shareTips3;
    private Bitmap roomBitmap;
    private ButtonDialog networkErrorDialog;

    /**
     * Each observer below holds this activity, and registerTcpListeners binds each one to a single
     * ActionKey.
     */
    private ItemClickListener roomUserListener = new LiveUserItemClickListener(this);
    private ResultCallback closeListener = new RefreshEventListener(this);

    private ResultCallback enterRoomListener = new EnterRoomObserver(this);
    private ResultCallback allRoomInfoListener = new AllRoomInfoObserver(this);
    private ResultCallback userInfoListener = new UserInfoObserver(this);
    private ResultCallback chatListener = new ChatObserver(this);
    private ResultCallback thumbsupListener = new ThumbsUpObserver(this);
    private ResultCallback giftListener = new GiftObserver(this);
    private ResultCallback focusListener = new FocusObserver(this);
    private ResultCallback adminListener = new AdminObserver(this);
    private ResultCallback tickListener = new TickObserver(this);
    private ResultCallback leaveRoomListener = new LeaveRoomObserver(this);
    private ResultCallback siteMsgListener = new SiteMsgListener(this);
    private ResultCallback roomMsgListener = new RoomMsgListener(this);

    Handler mainHandler = new Handler();
    Runnable refreshTask = new InitLayoutScheduler(this);
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    /**
     * The what-value of the message that starts delayHandler, sent 10 ms after initCore runs.
     */
    private final int delayMessageId = 300;
    LinkedBlockingQueue<RoomUserInfo> userQueue = new LinkedBlockingQueue<>();
    Handler delayHandler = new RoomUserInfoQueueHandler(this);
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);
    /**
     * Set by onMasterSelected and consumed by notifyPlayStateListener. It decides whether a player
     * EXIT means entering a new room or finishing the activity.
     */
    private boolean pendingSwitch = false;
    private IUiListener tencentListener;
    private SharedPrefs hallListCache;
    private DanmuMasterView danmuView;
    private TextView followButton;
    Cocos2dxGLSurfaceView glSurfaceView;
    /**
     * Carries the level from showUserTipsDialog to showUserTips, which runs later on the UI
     * thread.
     */
    private int userLevel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_main);
        loadNativeLibrary();
        initCore();
        initViews();
        initVideoViews();
        loadIntentData();
        updateHallPosition();
        if (!roomEntered && ConnectionManager.getInstance().getState() != ConnectionState.CONNECTED) {
            // On first creation resumed is still false, so this call stops push and releases the
            // camera but shows no dialog; chatWaitTask shows it if the wait runs out.
            showNetworkError();
            startChatConnection();
        } else if (!roomEntered) {
            enterRoom();
        }
    }

    /**
     * Reconnects the chat socket that the home shell set up, and enters the room once it is up.
     */
    private void startChatConnection() {
        ConnectionManager.getInstance().connect(true);
        chatWaitTicks = 0;
        // Removing any pending wait first keeps two wait loops from counting at the same time.
        mainHandler.removeCallbacks(chatWaitTask);
        mainHandler.postDelayed(chatWaitTask, 200);
    }

    /**
     * Sets up everything that does not need views: caches, helpers, receivers and the share tip
     * arrays. It then starts the delayed handler.
     */
    private void initCore() {
        mainHandler.post(refreshTask);
        // Listeners are registered before enterRoom so the enter-room reply and room info have a
        // receiver. stopLive removes the room's TcpManager listeners, so notifyPlayStateListener
        // registers them again after a room switch.
        registerTcpListeners();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The settings cache holds slot addresses. The hall list cache holds the JSON hall list
        // that updateHallPosition reads and onOwnRoomEntered prunes.
        settingsCache = SharedPrefs.create(this, "file_settings");
        hallListCache = SharedPrefs.create(this, "file_hall_list");
        roomTaskHelper = new PeriodicRefreshHelper(this);
        chatHelper = new RoomUserComparator(this);
        roomStateHelper = new PendingUserHolder(this);

        // Set before any player command is sent, so PlayerService state reports reach this
        // activity.
        PlayerService.setListener(this);
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Both receivers are unregistered in releaseResources on destroy, and not on a room
        // switch.
        registerReceiver(networkReceiver, netFilter);
        registerReceiver(closeDialogReceiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shareTips1 = getStringArrayRes(R.array.share_tips1);
        shareTips2 = getStringArrayRes(R.array.share_tips2);
        shareTips3 = getStringArrayRes(R.array.share_tips3);
        delayHandler.sendEmptyMessageDelayed(delayMessageId, 10);
        // System properties are process-wide, so this setting affects the whole app process and
        // not just this screen.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
    }

    /**
     * Looks up the views inside the master layout that LiveMainFrameLayout provides, wires their
     * click and listener callbacks, and starts the GL surface.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        mainFrameLayout = (LiveMainFrameLayout) findViewById(R.id.live_main_layout);
        mainFrameLayout.setSwitchLiveListener(this);

        masterContainer = mainFrameLayout.getLiveMasterLayout();

        masterLayout = (LiveMasterLayout) masterContainer.findViewById(R.id.live_master_layout);
        masterLayout.setLiveListener(this);

        glSurfaceView = (Cocos2dxGLSurfaceView) masterContainer.findViewById(R.id.live_zhangyu_layout);
        RelativeLayout.LayoutParams zylp = ((RelativeLayout.LayoutParams) glSurfaceView.getLayoutParams());
        // The height is set to the screen width, which gives a square GL area.
        zylp.height = (int) Dimens.screenWidth;
        // transparent GL surface drawn above the video
        glSurfaceView.setZOrderOnTop(true);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Requests 8-bit red, green, blue and alpha channels with a 16-bit depth buffer and an
        // 8-bit stencil buffer; the alpha channel is what lets the video show through.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        Cocos2dxRenderer sRendenderer = new Cocos2dxRenderer();
        glSurfaceView.setCocos2dxRenderer(sRendenderer);
        // Both helpers are initialised before resumeGlView, which calls Cocos2dxHelper.onResume.
        Cocos2dxLiveHelper.init(this);
        Cocos2dxHelper.init(this);
        resumeGlView();

        topUserRecycler = (RecyclerView) masterContainer.findViewById(R.id.live_top_user_layout);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        topUserRecycler.setLayoutManager(lm);
        topUserAdapter = new RoomUserAdapter(this, roomUsers);
        topUserRecycler.setAdapter(topUserAdapter);
        topUserAdapter.setItemClickListener(roomUserListener);

        masterPhoto = (ImageView) masterContainer.findViewById(R.id.live_master_photo);
        vipIcon = (ImageView) masterContainer.findViewById(R.id.live_master_photo_vip_ico);
        onlineNumText = (TextView) masterContainer.findViewById(R.id.live_online_num);
        followButton = (TextView) masterContainer.findViewById(R.id.livefollow);


        masterPhoto.setOnClickListener(this);
        followButton.setOnClickListener(this);

        topLeftLayout = (LinearLayout) masterContainer.findViewById(R.id.live_top_left);
        topLayout = (LinearLayout) masterContainer.findViewById(R.id.live_top_layout);
        jqLayout = (LinearLayout) masterContainer.findViewById(R.id.live_jq_layout);
        jqNumberText = (TextView) masterContainer.findViewById(R.id.master_jqnumber);
        jqLayout.setOnClickListener(this);

        giftBanners[0] = (GiftbannerViewItemLayout) masterContainer.findViewById(R.id.giftbannerone);
        giftBanners[1] = (GiftbannerViewItemLayout) masterContainer.findViewById(R.id.giftbannertwo);
        giftBanners[2] = (GiftbannerViewItemLayout) masterContainer.findViewById(R.id.giftbannerthree);
        for (int i = 0; i < giftBanners.length; i++) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) giftBanners[i].getLayoutParams();
            giftBanners[i].setLeft_margin(params1.leftMargin);
            // Each banner starts 183 dp to the left, converted to pixels; at a density of 3.0 that
            // is -549 px.
            giftBanners[i].setStart_x(-(int) (183 * Dimens.density));
        }

        danmuView = (DanmuMasterView) masterContainer.findViewById(R.id.danmu_master);
        // The counters start at zero and are reset the same way on every room switch.
        jqNumberText.setText("0");
        setOnlineNum(0);
        roomNumText = (TextView) masterContainer.findViewById(R.id.live_numid);
        roomNumText2 = (TextView) masterContainer.findViewById(R.id.live_numid2);


    }


    /**
     * Only looks up the show layout and the video view; onEnd later stops the video view's draw
     * thread.
     */
    private void initVideoViews() {
        showLayout = (RelativeLayout) masterContainer.findViewById(R.id.live_show_layout);
        videoView = (VideoView) masterContainer.findViewById(R.id.live_videoview);
    }

    /**
     * Looks up roomId in the cached hall list and gives the previous and next entries to the frame
     * layout for swiping. With no cache, a list of one entry or fewer, or a room that is not in
     * the list, the layout is set to its single-room display type instead.
     */
    private void updateHallPosition() {
        String jsonList = (String) hallListCache.get("hall_key", "");
        if (!TextUtils.isEmpty(jsonList)) {
            Gson gson = new Gson();
            HallItemList itemList = gson.fromJson(jsonList, HallItemList.class);
            if (itemList != null && itemList.getList() != null && itemList.getList().size() > 1) {
                List<HallMasterData> dataList = itemList.getList();
                int listSize;
                if (dataList != null) {
                    listSize = dataList.size();
                    int cacheIndex = -1;
                    for (int i = 0; i < listSize; i++) {
                        if (dataList.get(i).getRoomid() == roomId) {
                            cacheIndex = i;
                            break;
                        }
                    }
                    if (cacheIndex != -1) {
                        // neighbours in the cached hall list, wrapping around at both ends
                        int prevIndex = cacheIndex - 1 >= 0 ? cacheIndex - 1 : listSize - 1;
                        mainFrameLayout.setLastHallMasterData(dataList.get(prevIndex));
                        int nextIndex = cacheIndex + 1 < listSize ? cacheIndex + 1 : 0;
                        mainFrameLayout.setNextHallMasterData(dataList.get(nextIndex));
                        mainFrameLayout.setDisplayType(false);
                        return;
                    }
                }
            }
        }
        mainFrameLayout.setDisplayType(true);
    }

    /**
     * Reads the HallMasterData serialized under "hall_master_data" inside the "hall_master_bundle"
     * extra. If the intent, bundle or data is missing, nothing is set and roomId stays 0.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("hall_master_bundle");
            if (bundle != null) {
                HallMasterData hallMasterData = (HallMasterData) bundle.getSerializable("hall_master_data");
                if (hallMasterData != null) {
                    roomId = hallMasterData.getRoomid();
                    numId = hallMasterData.getNumid();
                    roomNumText.setText("直播号:  " + numId);
                    roomNumText2.setText("直播号:  " + numId);
                    masterAppface = hallMasterData.getAppface();
                    masterContainer.setMasterAppface(masterAppface);
                    masterNickname = hallMasterData.getNickname();
                    roomName = hallMasterData.getRoomname();

                    shareAddr = hallMasterData.getShare_addr();
                    masterContainer.setShareUrl(shareAddr);
                    pullStreamUrl = hallMasterData.getPull_stream();

                    slot = hallMasterData.getSlot();
                    String address = (String) settingsCache.get("slot_" + slot,
                            "");
                    // No address is cached for this slot, so the chat IP list is requested from
                    // the server instead, and slotAddress and slotNumber are left unset here.
                    if (TextUtils.isEmpty(address)) {
                        requestIpList();
                    } else {
                        // The cached form is "host:port"; for example "host:9000" gives
                        // slotAddress "host" and slotNumber 9000. A value with no colon or a
                        // non-numeric port throws here.
                        String[] tabs = address.split(":");
                        slotAddress = tabs[0];
                        slotNumber = Integer.valueOf(tabs[1]);
                    }
                    startPlayback(pullStreamUrl);
                    refreshMasterInfo();
                    resetBackground(hallMasterData.getRoombg());
                    AppUtils.loadCircleImage(this, masterAppface, R.drawable.default_newblogfaceico, masterPhoto);
                    // A room whose id equals the viewer's uid is the viewer's own room;
                    // showUserTips also treats uid == roomId as the master.
                    if (roomId == UserSession.getInstance().getUid()) {
                        onOwnRoomEntered();
                    }
                }
            }
        }
    }

    /**
     * Clears the player's background bitmap each time a room is loaded or switched to.
     */
    private void resetBackground(String s) {
        Player.getInstance().setBackgroundBitmap(null);
        if (!TextUtils.isEmpty(s)) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        boolean handled;
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * A new dialog is built on every back press, and it replaces the earlier exitDialog reference.
     */
    private void showExitConfirm() {
        exitDialog = new ButtonDialog(this);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setMessage("你确认退出直播吗?");
        exitDialog.setPositiveButton(
                getResources().getString(R.string.ok),
                ExitConfirmClickListener.create(this)
        );
        exitDialog.setNegativeButton(
                getResources().getString(R.string.cancel),
                ExitCancelClickListener.create(this)
        );
        exitDialog.show();
    }

    /**
     * Ends the room through onEnd. Its exit command leads to the activity finishing once the
     * player reports EXIT.
     */
    void onExitConfirmed(View v) {
        onEnd();
        exitDialog.dismiss();
    }

    void onExitCancelled(View v) {
        exitDialog.dismiss();
    }

    /**
     * Hides the follow button at once, then shrinks the top-left layout over 1000 ms by the
     * button's width. The layout's width is captured before the animation starts, and the
     * visibility check makes later calls do nothing.
     */
    final void hideFollowButton() {
        if (followButton.getVisibility() != View.GONE) {
            followButton.setVisibility(View.GONE);
            final int width = topLeftLayout.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(0, followButton.getWidth());
            animator.setTarget(topLeftLayout);
            animator.setDuration(1000).start();
            animator.addUpdateListener(ValueAnimatorUpdateListener.create(this, width));
        }
    }

    /**
     * The new width is the start width minus the animated value; a 300 px layout with an 80 px
     * button goes from 300 to 220.
     */
    void updateTopLeftWidth(int width, ValueAnimator animation) {
        LinearLayout.LayoutParams tlp = (LinearLayout.LayoutParams) topLeftLayout.getLayoutParams();
        tlp.width = width - (Integer) animation.getAnimatedValue();
        topLeftLayout.setLayoutParams(tlp);
    }

    /**
     * A null or empty stream URL only logs an error, and no player command is sent.
     */
    private void startPlayback(String pullStreamUrl) {
        if (pullStreamUrl != null && pullStreamUrl.length() > 0) {
            startPlayerService();
        } else {
            Log.e("LiveActivity", "Null Data Source\n");
        }
    }

    /**
     * Sends the "start_extra" command with a PlayerParams serialized under "poster_extra". The
     * params hold only the stream URL, which is taken from the pullStreamUrl field.
     */
    private void startPlayerService() {
        Intent intent = new Intent(LiveActivity.this, PlayerService.class);
        intent.putExtra("value_extra", "start_extra");
        Bundle bundle = new Bundle();
        PlayerParams params = buildPlayerParams(pullStreamUrl);
        bundle.putSerializable("poster_extra", params);
        intent.putExtras(bundle);
        startService(intent);
    }

    private PlayerParams buildPlayerParams(String pullStreamUrl) {
        PlayerParams params = new PlayerParams();
        params.pull_stream_url = pullStreamUrl;
        return params;
    }

    /**
     * Sends the enter packet with roomId, the viewer's uid and avatar. The reply arrives at
     * enterRoomListener, so that listener must already be registered.
     */
    private void enterRoom() {
        Logger.getInstance().info("enterRoomPacket");
        byte[] bytes = new PacketEncoder().buildEnterRoomPacket(roomId, UserSession.getInstance().getUid(), UserSession.getInstance().getAvatarUrl());
        sendRawBytes(bytes);
        // The room is polled once a minute while the viewer is in it.
        roomTaskHelper.stopRefresh();
        roomTaskHelper.handler.postDelayed(roomTaskHelper.refreshTask, 60000);
    }

    /**
     * Called from stopLive; the packet names whatever roomId holds at that moment.
     */
    private void leaveRoom() {
        Logger.getInstance().info("leaveRoomPacket");
        byte[] bytes = new PacketEncoder().buildLeaveRoomPacket(roomId, UserSession.getInstance().getUid());
        sendRawBytes(bytes);
    }

    /**
     * Each sender below follows the same pattern: it logs, builds the bytes with a fresh
     * PacketEncoder and passes them to sendRawBytes.
     */
    private void sendThumbsupPacket(int roomId, int uid, int likeNum) {
        Logger.getInstance().info("thumbsupTcp");
        byte[] bytes = new PacketEncoder().buildThumbsUpPacket(roomId, uid, likeNum);
        sendRawBytes(bytes);

    }

    /**
     * type 0 is plain chat from onMessageReceived; type 1 is a notice from onNoticeReceived, which
     * also shows as barrage.
     */
    private void sendChatPacket(int roomId, int uid, int vip, int type, String msg) {
        Logger.getInstance().info("chatMsgTcp");
        byte[] bytes = new PacketEncoder().buildChatPacket(roomId, uid, vip, type, msg);
        sendRawBytes(bytes);

    }

    private void sendGiftPacket(int roomId, int uid, int giftId, int giftNum) {
        Logger.getInstance().info("giftTcp");
        byte[] bytes = new PacketEncoder().buildGiftPacket(roomId, uid, giftId, giftNum);
        sendRawBytes(bytes);
    }

    /**
     * uid is the viewer, and myid receives the followed room id from addFollowRoom.
     */
    private void sendFocusPacket(int roomId, int uid, int myid) {
        Logger.getInstance().info("focusTcp");
        byte[] bytes = new PacketEncoder().buildFocusPacket(roomId, uid, myid);
        sendRawBytes(bytes);

    }

    /**
     * Every room packet goes out through the ChatSocketClient singleton.
     */
    void sendRawBytes(byte[] bytes) {
        ChatSocketClient.getInstance().send(bytes);
    }

    @Override
    protected void onResume() {
        // Marks the screen as resumed so that showNetworkError may show its dialog.
        resumed = true;
        super.onResume();
        // A share result left by WXEntryActivity is reported once. For the five share transactions
        // a toast is shown and the shared result is cleared; any other transaction is left in
        // place.
        if (WXEntryActivity.lastResp != null) {
            if (WXEntryActivity.lastResp.transaction
                    .equals("share_to_qq") || WXEntryActivity.lastResp.transaction
                    .equals("share_to_qzone") || WXEntryActivity.lastResp.transaction
                    .equals("share_to_sina") || WXEntryActivity.lastResp.transaction
                    .equals("share_to_wechat") || WXEntryActivity.lastResp.transaction
                    .equals("share_to_wechat_friends")) {
                AppUtils.showToast(this, "分享成功");
                WXEntryActivity.lastResp = null;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // resumed is cleared first so nothing later shows the network dialog, and the chat wait is
        // removed so it cannot run on a destroyed screen.
        resumed = false;
        mainHandler.removeCallbacks(chatWaitTask);
        // A closed room hears no more chat pushes, and its barrage loop ends.
        clearTcpListeners();
        danmuView.stopLoop();
        roomTaskHelper.stopRefresh();
        releaseResources();
        super.onDestroy();
    }

    /**
     * Recycles and nulls both bitmaps, unregisters both receivers and dismisses the user tips
     * dialog. Unregister errors, such as for a receiver that is not registered, are swallowed.
     */
    private void releaseResources() {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        if (roomBitmap != null && !roomBitmap.isRecycled()) {
            roomBitmap.recycle();
        }
        roomBitmap = null;
        bgBitmap = null;
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
            }
        }
        if (closeDialogReceiver != null) {
            try {
                unregisterReceiver(closeDialogReceiver);
            } catch (Exception e) {
            }
        }
        if (userTipsDialog != null) {
            userTipsDialog.dismiss();
        }
    }

    /**
     * Tears down the current room without leaving the screen. It stops timers and barrage, sends
     * the leave packet, drops the TcpManager callbacks, tells the server through away_room and
     * pauses GL. onEnd, room switches, own-room entry and the offline dialog all use it, and a
     * switch relies on notifyPlayStateListener to undo the listener and GL steps.
     */
    public void stopLive() {
        roomTaskHelper.stopRefresh();
        masterLayout.stopOfflineCheck();
        masterLayout.setOfflineMode(false);
        danmuView.stopLoop();
        leaveRoom();
        clearTcpListeners();
        requestAwayRoom();
        restartPlayerIfNeeded();
        pauseGlView();

    }

    /**
     * Resumes the helper, queues the native resume on the GL thread, then resumes the surface.
     * pauseGlView does the reverse, queuing the native release before pausing.
     */
    private void resumeGlView() {
        Cocos2dxHelper.onResume();
        glSurfaceView.queueEvent(new NativeResumeTask(this));
        glSurfaceView.onResume();
    }

    private void pauseGlView() {
        glSurfaceView.queueEvent(new NativeReleaseTask(this));
        Cocos2dxHelper.onPause();
        glSurfaceView.onPause();
    }

    /**
     * Runs when the opened room is the viewer's own. The room is stopped and the player is told to
     * go offline, the room is dropped from the cached hall list so swiping skips it, and the share
     * dialog is shown. onCreate reaches this before updateHallPosition, so that lookup no longer
     * finds the room and falls back to the single-room display.
     */
    final void onOwnRoomEntered() {
        roomEntered = true;
        stopLive();
        sendOfflineCommand();
        String jsonList = (String) hallListCache.get("hall_key", "");
        if (!TextUtils.isEmpty(jsonList)) {
            Gson gson = new Gson();
            HallItemList itemList = gson.fromJson(jsonList, HallItemList.class);
            if (itemList != null && itemList.getList() != null && itemList.getList().size() > 1) {
                List<HallMasterData> dataList = itemList.getList();
                if (dataList != null) {
                    int listSize = dataList.size();
                    for (int i = 0; i < listSize; i++) {
                        if (dataList.get(i).getRoomid() == roomId) {
                            dataList.remove(i);
                            break;
                        }
                    }
                }
                // Written back only when the list had more than one entry, whether or not the room
                // was found in it.
                hallListCache.put("hall_key", gson.toJson(itemList));
            }
        }
        showShareDialog();
    }

    /**
     * Stops the room and the player, then shows a dialog that cannot be cancelled. The dialog is
     * built once and reused; title and tips are set again on each call, with kicked passed to
     * both.
     */
    void showOfflineDialog(String title, String tips, boolean kicked) {
        stopLive();
        sendOfflineCommand();
        if (tipsDialog == null) {
            tipsDialog = new KickedDialog(this);
            tipsDialog.setCancelable(false);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setLiveListener(this);
        }
        tipsDialog.setTitle(title, kicked);
        tipsDialog.setTips(tips, kicked);
        tipsDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_master_photo:
                Logger.getInstance().error("roomData="+roomData);
                if (roomData != null) {
                    showUserTipsDialog(roomData.getUid(), roomData.getNickname(), (short) roomData.getSex(), roomData.getLevel(), roomData.getNumid(), roomData.getIntro(), roomData.getAppface(), 0, roomData.getIsAdmin());
                    getFocusState(roomData.getUid());
                } else {
                    requestUserTips();
                }
                break;
            case R.id.livefollow:
                addFollowRoom(roomId);
                break;
            case R.id.live_jq_layout:
                Intent mIntent = new Intent(LiveActivity.this, UserGoldCouponActivity.class);
                mIntent.putExtra("roomid", roomId);
                LiveActivity.this.startActivity(mIntent);
                break;
            default:
                break;
        }
    }


    private void clearTcpListeners() {
        // Only the room's own listeners: the home screen's one-to-one handler stays registered.
        for (ResultCallback listener : new ResultCallback[]{closeListener, enterRoomListener, allRoomInfoListener,
                userInfoListener, chatListener, thumbsupListener, giftListener, focusListener, adminListener,
                tickListener, leaveRoomListener, siteMsgListener, roomMsgListener}) {
            TcpManager.getInstance().unregister(listener);
        }
    }

    /**
     * Makes thirteen bindings, which match clearTcpListeners one for one.
     */
    private void registerTcpListeners() {
        TcpManager.getInstance().register(closeListener, new ActionKey("MS_CLOSE"));

        TcpManager.getInstance().register(enterRoomListener, new ActionKey("MS_ENTER_ROOM"));
        TcpManager.getInstance().register(allRoomInfoListener, new ActionKey("MS_ALL_ROOMINFO_ACTION"));
        TcpManager.getInstance().register(userInfoListener, new ActionKey("MS_GET_USER_INFO"));
        TcpManager.getInstance().register(chatListener, new ActionKey("MS_CHAT"));
        TcpManager.getInstance().register(thumbsupListener, new ActionKey("MS_THUMBSUP"));
        TcpManager.getInstance().register(giftListener, new ActionKey("MS_GIFT"));
        TcpManager.getInstance().register(focusListener, new ActionKey("MS_FOCUS"));
        TcpManager.getInstance().register(adminListener, new ActionKey("MS_ADMIN"));
        TcpManager.getInstance().register(tickListener, new ActionKey("MS_TICK"));
        TcpManager.getInstance().register(leaveRoomListener, new ActionKey("MS_LEAVE_ROOM"));


        TcpManager.getInstance().register(siteMsgListener, new ActionKey("MS_SITEMSG"));
        TcpManager.getInstance().register(roomMsgListener, new ActionKey("MS_ROOMMSG"));
    }

    /**
     * Posts only the user params from AppUtils, with no room id.
     */
    private void requestAwayRoom() {
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(
                ServerConfig.buildUrl("/live/room/away_room"),
                new RequestParams(params),
                new EmptyLiveHttpCallback(this, HttpBaseResponse.class)
        );
    }

    /**
     * Acts only while pendingStart is set: it clears the flag and stops the refresh.
     */
    private void restartPlayerIfNeeded() {
        if (pendingStart) {
            pendingStart = false;
            roomTaskHelper.stopRefresh();
        }
    }

    /**
     * Posts the current roomId to the polling endpoint; LiveResultCheckCallback handles the reply.
     */
    final void requestPolling() {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("roomid", roomId + "");
        ApiClient.post(
                ServerConfig.buildUrl("/subroom/polling/index"),
                new RequestParams(params),
                new LiveResultCheckCallback(this, HttpBaseResponse.class)
        );
    }

    /**
     * The library name comes from the "android.app.coc.lib_name" meta-data. A missing entry or a
     * failed load is only printed, and onCreate carries on.
     */
    protected void loadNativeLibrary() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String libName = bundle.getString("android.app.coc.lib_name");
            System.loadLibrary(libName);
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog(String title, String message) {
    }

    @Override
    public void showEditTextDialog(String message, String placeHolder, int inputMode, int inputFlag, int returnType, int maxLength) {
    }

    /**
     * The work is posted to the UI thread with runOnUiThread. The level travels through the
     * userLevel field rather than through the task.
     */
    @Override
    public void showUserTipsDialog(int uid, String nickname, short g, int level, int numid, String desc, String appface, int location, int ban) {
        userLevel = level;
        runOnUiThread(DelayedUserTipsTask.create(this, nickname, uid, appface, ban, g, numid, desc));
    }

    /**
     * A missing nickname is looked up among roomUsers, with an empty string as fallback. For the
     * master (uid == roomId) with no avatar, user_tips is also requested. The old dialog is always
     * dismissed and dropped, so a fresh one is built and bound on each call, and it is marked as
     * master when uid equals roomId.
     */
    final void showUserTips(String nickname, int uid, String appface, int ban, short g, int numid, String desc) {
        Logger.getInstance().error("roomData="+roomData);
        if (TextUtils.isEmpty(nickname)) {
            RoomUserInfo userInfo = findRoomUser(uid);
            if (userInfo != null) {
                nickname = userInfo.getNickname();
            } else {
                nickname = "";
            }
        }
        if (uid == roomId && TextUtils.isEmpty(appface)) {
            requestUserTips();
        }

        if (userTipsDialog != null) {
            if (userTipsDialog.isShowing()) {
                userTipsDialog.dismiss();
            }
            userTipsDialog = null;
        }
        if (userTipsDialog == null) {
            userTipsDialog = new UserTipsDialog(this);
            userTipsDialog.setCancelable(true);
            userTipsDialog.setCanceledOnTouchOutside(true);
            userTipsDialog.setStatusListener(this);
        }
        if (!userTipsDialog.isShowing()) {
            if (uid == roomId) {
                userTipsDialog.setMaster(true);
            }
            userTipsDialog.bindUser(0, ban, uid, nickname, g, userLevel, numid, desc, appface);
            userTipsDialog.show();
        }
    }

    /**
     * Runnables from the Cocos2d-x helpers run on the GL surface's render thread.
     */
    @Override
    public void runOnGLThread(Runnable r) {
        glSurfaceView.queueEvent(r);
    }

    /**
     * Both branches send the exit command; with pendingSwitch false, the player's EXIT report then
     * finishes this activity. Only exitTarget 1 also starts HomeActivity.
     */
    @Override
    public void onEnd() {
        stopLive();
        videoView.stopDrawThread();

        if (exitTarget == 1) {
            sendExitCommand();
            startActivity(new Intent(this, HomeActivity.class));

        } else {
            sendExitCommand();
        }

    }

    @Override
    public boolean isOpened() {
        return canSpeak;
    }

    @Override
    public int getOnlineCount() {
        return roomData == null ? 0 : roomData.getNumid();
    }

    @Override
    public void onRoomStatus(int giftId, int sendType, int giftNum) {
        sendGiftPacket(roomId, UserSession.getInstance().getUid(), giftId, giftNum);
    }

    @Override
    public void onRefresh() {
    }

    /**
     * isVisible also acts as a login gate: a logged-out viewer is sent to LoginActivity and
     * nothing is sent. When the followed room is this one, the follow button is hidden before the
     * focus packet goes out.
     */
    @Override
    public void addFollowRoom(int fRoomId) {
        if (isVisible()) {
            if (fRoomId == roomId) {
                hideFollowButton();
            }
            sendFocusPacket(roomId, UserSession.getInstance().getUid(), fRoomId);
        }

    }

    private String[] getStringArrayRes(int id) {
        return getResources().getStringArray(id);
    }

    private String getShareAddr() {
        return shareAddr;
    }

    private void refreshMasterInfo() {
        if (roomData != null && !TextUtils.isEmpty(masterAppface)) {

        }
    }

    /**
     * Codes 10103 and 10104 go to Tencent's result handler when a listener exists. 10003 is the
     * login request started by isVisible; a successful login enters the room if the socket is
     * connected and shows the network error otherwise.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10103 || requestCode == 10104) {
            if (tencentListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
            }
        }
        else if (requestCode == 10003) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle != null) {
                    boolean loginStatus = bundle.getBoolean("loginstatus",
                            false);
                    if (loginStatus) {
                        if (ConnectionManager.getInstance().getState() != ConnectionState.CONNECTED) {
                            showNetworkError();
                        } else {
                            enterRoom();
                        }
                    }
                }
            }
        }


    }

    /**
     * Built on first use and then reused. onMobileContinue restarts playback with "play_extra",
     * and onMobileCancel only closes the dialog.
     */
    final void showMobileDataDialog() {
        if (mobileDataDialog == null) {
            mobileDataDialog = new ButtonDialog(this);
            mobileDataDialog.setCanceledOnTouchOutside(false);
            mobileDataDialog.setMessage("已切换3G/4G,是否继续播放?");
            mobileDataDialog.setPositiveButton(getResources().getString(
                    R.string.ok), MobileContinueClickListener.create(this));
            mobileDataDialog.setNegativeButton(getResources().getString(
                    R.string.cancel), MobileCancelClickListener.create(this));
        }
        mobileDataDialog.show();
    }

    void onMobileContinue(View view) {
        mobileDataDialog.dismiss();
        startPlayService();
    }

    void onMobileCancel(View view) {
        mobileDataDialog.dismiss();
    }


    @Override
    public void onMessageReceived(String msg) {
        RoomUserInfo userInfo = findRoomUser(UserSession.getInstance().getUid());
        if (userInfo != null) {
            sendChatPacket(roomId, userInfo.getUid(), userInfo.getVip(), 0, msg);
        }
    }

    @Override
    public void getFocusState(int uid) {
    }

    @Override
    public void sendLike(int uid) {
        if (isVisible()) {
            RoomUserInfo userInfo = findRoomUser(UserSession.getInstance().getUid());
            if (userInfo != null && userInfo.getLikeNum() == 0) {
                sendThumbsupPacket(roomId, UserSession.getInstance().getUid(), 1);
            } else {
                sendThumbsupPacket(roomId, UserSession.getInstance().getUid(), 0);
            }
        }
    }

    @Override
    public boolean isVisible() {
        if (!UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 10003);
            return false;
        }
        return true;
    }

    /**
     * Asks the server for chat addresses when no slot address is cached; ServerConfigCallback
     * receives the ServerConfigResponse.
     */
    public void requestIpList() {
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(
                ServerConfig.buildUrl("/live/chat/iplist"),
                new RequestParams(params),
                new ServerConfigCallback(this, ServerConfigResponse.class)
        );
    }


    @Override
    public void focusStatusByUserId(int g, short focusStatus, int fansCount, int liveStatus, int shutWrod, int roomid) {
    }

    @Override
    public void onSeatStatus(int anchorId, short onSeat) {
    }

    /**
     * Each player command below first sets this activity as the listener, so state reports come
     * back here. "offline_extra" is sent from onOwnRoomEntered and showOfflineDialog, and
     * "exit_extra" from onEnd and onMasterSelected.
     */
    final void startPlayService() {
        PlayerService.setListener(this);
        Intent intent = new Intent(LiveActivity.this, PlayerService.class);
        intent.putExtra("value_extra", "play_extra");
        startService(intent);
    }

    final void sendOfflineCommand() {
        PlayerService.setListener(this);
        Intent intent = new Intent(this, PlayerService.class);
        intent.putExtra("value_extra", "offline_extra");
        startService(intent);
    }

    private void sendExitCommand() {
        PlayerService.setListener(this);
        Intent intent = new Intent(this, PlayerService.class);
        intent.putExtra("value_extra", "exit_extra");
        startService(intent);
    }

    @Override
    public void notifyPlayStateListener(State state) {
        if (state == State.EXIT) {
            if (pendingSwitch) {
                pendingSwitch = false;
                if (roomId == UserSession.getInstance().getUid()) {
                    return;
                }
                resumeGlView();
                mainHandler.post(refreshTask);
                registerTcpListeners();
                if (ConnectionManager.getInstance().getState() != ConnectionState.CONNECTED) {
                    showNetworkError();
                } else {
                    enterRoom();
                }
                startPlayback(pullStreamUrl);
                danmuView.startLoop();
            } else {
                runOnUiThread(FinishActivityTask.create(this));
            }
        }

    }

    final void finishActivity() {
        LiveActivity.this.finish();
    }

    public void requestUserTips() {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("roomid", String.valueOf(roomId));
        ApiClient.post(
                ServerConfig.buildUrl("/live/room/user_tips"),
                new RequestParams(params),
                new MasterInfoCallback(this, MasterInfoResponse.class)
        );
    }


    /**
     * A linear scan by uid. It returns null when the uid is absent, when roomUsers is null, or
     * when the scan throws, for example if the Vector changes during iteration.
     */
    RoomUserInfo findRoomUser(int uid) {
        RoomUserInfo roomUserInfo = null;
        if (roomUsers != null) {
            try {
                for (RoomUserInfo user : roomUsers) {
                    if (user.getUid() == uid) {
                        roomUserInfo = user;
                        break;
                    }
                }
            } catch (Exception e) {
                roomUserInfo = null;
            }
        }
        return roomUserInfo;
    }

    /**
     * Counts above 1000 are shown in thousands or millions using integer division: 1000 stays
     * "1000", 1999 shows as 1k and 2500000 as 2m. The unit is kept in onlineUnit.
     */
    public void setOnlineNum(int onlineNum) {
        int temp;
        if (onlineNum > 1000) {
            if (onlineNum < 1000000) {
                temp = onlineNum / 1000;
                onlineUnit = "k";
                onlineNumText.setText(temp + onlineUnit + "  人");
            } else {
                temp = onlineNum / 1000000;
                onlineUnit = "m";
                onlineNumText.setText(temp + onlineUnit + "  人");
            }
        } else {
            onlineNumText.setText(onlineNum + "  人");
        }
    }

    public void onRoomUserChanged(RoomUserInfo u) {
    }

    /**
     * true fades the top bar and the coupon area in, and false fades them out; both fade together
     * over 350 ms.
     */
    @SuppressLint("NewApi")
    @Override
    public void onMuteChanged(boolean isMute) {
        ObjectAnimator top;
        ObjectAnimator jq;
        if (isMute) {
            top = ObjectAnimator.ofFloat(topLayout, "alpha", 0.0f, 1.0f);
            jq = ObjectAnimator.ofFloat(jqLayout, "alpha", 0.0f, 1.0f);

        } else {
            top = ObjectAnimator.ofFloat(topLayout, "alpha", 1.0f, 0.0f);
            jq = ObjectAnimator.ofFloat(jqLayout, "alpha", 1.0f, 0.0f);
        }

        AnimatorSet set = new AnimatorSet();
        set.play(top).with(jq);
        set.setDuration(350);
        set.start();
    }

    @Override
    public void onShowChanged(final boolean isShow) {
        // ChatViewVisibilityTask applies the visibility change on the GL thread.
        glSurfaceView.queueEvent(new ChatViewVisibilityTask(this, isShow));
    }

    @Override
    public void addFollow(int fRoomId, int roomId) {
        // Here roomId is the parameter, which shadows the field, so the check compares the two
        // arguments; no packet is sent.
        if (fRoomId == roomId) {
            hideFollowButton();
        }
        (new Thread(NoOpTask.getInstance())).start();
    }

    static void doNothing() {
    }


    MasterInfoResponse.MasterInfo masterInfo;

    @Override
    public void sendThumbsup(int roomId) {
        // The engine passes its like count here, not a room: the like goes to this room.
        if (isVisible()) {
            RoomUserInfo userInfo = findRoomUser(UserSession.getInstance().getUid());
            if (userInfo != null && userInfo.getLikeNum() == 0) {
                sendThumbsupPacket(this.roomId, UserSession.getInstance().getUid(), 1);
            } else {
                sendThumbsupPacket(this.roomId, UserSession.getInstance().getUid(), 0);
            }
        }
    }

    @Override
    public void onNoticeReceived(String msg) {
        RoomUserInfo userInfo = findRoomUser(UserSession.getInstance().getUid());
        if (userInfo != null) {
            glSurfaceView.queueEvent(UserEnterTask.create(msg, userInfo));
            sendChatPacket(roomId, userInfo.getUid(), userInfo.getVip(), 1, msg);
            showDanmu(userInfo.getUid(), msg);
        }
    }

    /** A barrage line (chat type 1) crosses the room's danmu lines with the sender's name and avatar. */
    void showDanmu(int uid, String msg) {
        RoomUserInfo sender = findRoomUser(uid);
        DanmuBean danmu = new DanmuBean();
        // A sender who is not listed still shows, with an empty name and avatar and VIP 0.
        danmu.setTitle(sender != null ? sender.getNickname() : "");
        danmu.setPhotoUrl(sender != null ? sender.getAppface() : "");
        danmu.setVip(sender != null ? sender.getVip() : 0);
        danmu.setMsg(msg);
        danmuView.addPending(danmu);
    }

    /**
     * Static and reads no activity state; it only passes the message and uid on to the native
     * renderer.
     */
    static void sendChatToNative(String msg, RoomUserInfo userInfo) {
        Cocos2dxRenderer.nativeAddaChat(msg, userInfo.getUid(), 1);
    }

    @Override
    public void onLoad() {
    }

    /**
     * Negative gift ids are ignored; any other id has its effect run on the UI thread.
     */
    void showEffectIfValid(int giftId) {
        if (giftId >= 0) {
            runOnUiThread(LiveEventRunnable.create(this, giftId));
        }
    }

    /**
     * VIP 0 hides the icon with INVISIBLE, so it keeps its space in the layout.
     */
    void setVipIcon(int vip) {
        if (vip == 0) {
            vipIcon.setVisibility(View.INVISIBLE);
        } else {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageDrawable(AppUtils.getVipDrawable(this, vip));
        }
    }

    @Override
    public void onReset() {
        ManagerDialog settingDialog = new ManagerDialog(LiveActivity.this);
        settingDialog.setRoomIdAndLoad(roomId + "");
        settingDialog.getWindow().setGravity(Gravity.BOTTOM);
        settingDialog.setCancelable(true);
        settingDialog.setCanceledOnTouchOutside(true);
        settingDialog.show();
    }

    final void showToast(String tip) {
        AppUtils.showToast(this, tip);
    }

    @Override
    public void showTipsString(final String city) {
        runOnUiThread(LiveStringRunnable.create(this, city));
    }

    @Override
    public void onHallMasterUpdate(HallMasterData newMaster) {
        shareDialog.dismiss();
        onMasterSelected(newMaster);
    }

    /**
     * Does the same cleanup as releaseResources except for the receivers, which must stay
     * registered while the screen goes on into another room.
     */
    private void releaseBitmapsAndDialogs() {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        if (roomBitmap != null && !roomBitmap.isRecycled()) {
            roomBitmap.recycle();
        }
        roomBitmap = null;
        bgBitmap = null;
        if (userTipsDialog != null) {
            userTipsDialog.dismiss();
        }
    }

    @Override
    public void onMasterSelected(HallMasterData hallData) {
        if (hallData != null) {
            masterContainer.switchHeadFire(3);
            roomData = null;
            canSpeak = false;
            pendingSwitch = true;

            // The old room is left while roomId still names it.
            stopLive();

            roomId = hallData.getRoomid();
            numId = hallData.getNumid();
            roomNumText.setText("直播号:  " + numId);
            roomNumText2.setText("直播号:  " + numId);
            masterAppface = hallData.getAppface();
            masterNickname = hallData.getNickname();
            roomName = hallData.getRoomname();
            shareAddr = hallData.getShare_addr();
            pullStreamUrl = hallData.getPull_stream();

            slot = hallData.getSlot();
            masterContainer.setMasterAppface(masterAppface);
            masterContainer.setShareUrl(shareAddr);

            setOnlineNum(0);
            jqNumberText.setText("0");
            releaseBitmapsAndDialogs();
            roomUsers.clear();

            topUserAdapter.notifyDataSetChanged();
            for (int i = 0; i < giftBanners.length; i++) {
                giftBanners[i].show();
            }

            masterContainer.resetGiftProgress();

            sendExitCommand();
            resetBackground(hallData.getRoombg());
            // Recomputed after roomId changes, so the neighbours come from the new room's position
            // in the list.
            updateHallPosition();
            refreshMasterInfo();
            AppUtils.loadCircleImage(this, masterAppface, R.drawable.default_newblogfaceico, masterPhoto);

            // For the viewer's own room the share dialog is shown now, and notifyPlayStateListener
            // will not enter the room.
            if (roomId == UserSession.getInstance().getUid()) {
                showShareDialog();
            }

        }

    }

    /**
     * Built only on the first call, so its room id, icon and link stay those of the room that was
     * current then; later calls reuse it.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setImageIconURL(masterAppface);
            shareBean.setTargetUrl(getShareAddr());
            shareBean.setParams(AppUtils.getShareTips(this));
            shareDialog = new LiveEndDialog(this, roomId, shareBean);
            shareDialog.setCancelable(false);
            shareDialog.setCanceledOnTouchOutside(false);
            shareDialog.setLiveListener(this);
        }
        shareDialog.show();
    }

    @Override
    public void jumpToRoom(int roomId, int numId, String masterAppface, String masterName, int slot, String pullStreamUrl, String bgImage, String shareAddr) {

        HallMasterData hallData = new HallMasterData();
        hallData.setRoomid(roomId);
        hallData.setNumid(numId);
        hallData.setAppface(masterAppface);
        hallData.setNickname(masterName);
        hallData.setSlot(slot);
        hallData.setPull_stream(pullStreamUrl);
        hallData.setRoombg(bgImage);
        hallData.setShare_addr(shareAddr);
        runOnUiThread(HallMasterRunnable.create(this, hallData));
    }


    void switchToRoom(HallMasterData hallMasterData) {
        onMasterSelected(hallMasterData);
    }

    @Override
    public void showRocketEffects(final int display) {
        Log.e("sym", "showRocketEffects-->type:" + display);
        // HeadFireUpdateTask applies the effect type on the UI thread; onMasterSelected sets type
        // 3 directly when switching rooms.
        runOnUiThread(HeadFireUpdateTask.create(this, display));
    }

    void updateMasterLayout(int effect) {
        masterContainer.switchHeadFire(effect);
    }

    @Override
    public void openTreasureBox(String box_code) {
        // The box code goes to TreasureBoxOpenTask on the UI thread.
        runOnUiThread(TreasureBoxOpenTask.create(this, box_code));
    }

    /**
     * Posts roomid and the box code as hash_sign; BoxInfoCallback receives the BoxResponse.
     */
    void requestTreasurePrize(String box_code) {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("roomid", roomId + "");
        params.put("hash_sign", box_code);
        ApiClient.post(
                ServerConfig.buildUrl("/live/gift/treasure_prize"),
                new RequestParams(params),
                new BoxInfoCallback(this, BoxResponse.class)
        );
    }

    @Override
    public void sendThumbup() {
        // Uses the same like rule as sendLike, but without the login check.
        RoomUserInfo userInfo = findRoomUser(UserSession.getInstance().getUid());
        if (userInfo != null && userInfo.getLikeNum() == 0) {
            sendThumbsupPacket(roomId, UserSession.getInstance().getUid(), 1);
        } else {
            sendThumbsupPacket(roomId, UserSession.getInstance().getUid(), 0);
        }
    }

    /**
     * Each call stops camera push and releases the camera. The dialog is built once and cannot be
     * cancelled, and onNetworkErrorOk dismisses it and finishes the activity. It is shown only
     * while resumed and not already showing, and a failed show is logged.
     */
    final void showNetworkError() {
        StartVideo.getInstance().StopPush();
        CameraManager.getInstance().release();
        if (networkErrorDialog == null) {
            networkErrorDialog = new ButtonDialog(this);
            networkErrorDialog.setCancelable(false);
            networkErrorDialog.setCanceledOnTouchOutside(false);
            networkErrorDialog.setMessage("网络连接失败,请重新直播");
            networkErrorDialog.setPositiveButton(getResources().getString(
                    R.string.ok), NetworkErrorOkClickListener.create(this));
        }
        if (resumed && !networkErrorDialog.isShowing()) {
            try{
                networkErrorDialog.show();
            } catch(Exception ex) {
                Log.e("sym",ex.getMessage(),ex);
            }
        }
    }

    void onNetworkErrorOk(View view) {
        networkErrorDialog.dismiss();
        finish();
    }

    /**
     * Does the same as runOnGLThread, for callers outside the Cocos2d-x interfaces.
     */
    public void queueGlEvent(Runnable r) {
        glSurfaceView.queueEvent(r);
    }
}
