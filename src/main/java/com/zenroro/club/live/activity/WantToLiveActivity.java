/*
 * Runs the anchor's side of a live broadcast: camera preview with a filter, an RTMP push,
 * membership of the anchor's own chat room over TCP, a cocos2d-x overlay, and the end-of-live and
 * share flow. With no launch rtmp address, onCreate asks the server for the anchor's status and
 * shows StartLiveDialog. Its start callback posts to /live/anchor/live, and shareAndStart starts
 * the session once anchorLive is set. With a launch address the dialog is dismissed and the push
 * starts at once. TCP replies, HTTP callbacks, upload progress and GL-thread work come back
 * through small helper classes that hold this activity, which is why much of the shared state sits
 * in package-private fields. onDestroy leaves the room, unregisters the receivers and releases the
 * camera and the native renderer.
 */
package com.zenroro.club.live.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.bean.MasterInfoResponse;
import com.zenroro.club.bean.MasterInfoResponse.MasterInfo;
import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.bean.ShareBean;
import com.zenroro.club.bean.http.AnchorLiveResponse;
import com.zenroro.club.bean.http.AnchorLiveResponse.AnchorLive;
import com.zenroro.club.bean.http.EndLiveTipsResponse;
import com.zenroro.club.bean.http.EndLiveTipsResponse.EndLiveTips;
import com.zenroro.club.bean.http.LiveStatusResponse;
import com.zenroro.club.media.gpu.encoder.MediaMode;
import com.zenroro.club.render.RendererFactory;
import com.zenroro.club.gpu.filter.BaseFilter;
import com.zenroro.club.gpu.filter.CameraRenderer;
import com.zenroro.club.encode.CameraManager;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.live.adapter.ItemClickListener;
import com.zenroro.club.live.adapter.RoomUserAdapter;
import com.zenroro.club.live.listener.LiveRoomListener;
import com.zenroro.club.live.view.DanmuMasterView;
import com.zenroro.club.live.view.GiftbannerViewItemLayout;
import com.zenroro.club.live.view.HostLiveEndDialog;
import com.zenroro.club.live.view.LiveMasterLayout;
import com.zenroro.club.live.view.LiveStartListener;
import com.zenroro.club.live.view.StartLiveDialog;
import com.zenroro.club.live.view.UserTipsDialog;
import com.zenroro.club.live.view.manage.ManagerDialog;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.my.activity.PhotoClipActivity;
import com.zenroro.club.my.view.CropImageBuilder;
import com.zenroro.club.my.view.PhotoSelectDialog;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.tcp.chat.ConnectionManager;
import com.zenroro.club.tcp.chat.ConnectionState;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.listener.TcpManager;
import com.zenroro.club.tcp.packet.PacketEncoder;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.DeviceUtils;
import com.zenroro.club.utils.Dimens;
import com.zenroro.club.utils.FileUtils;
import com.zenroro.club.utils.PhotoPathHelper;
import com.zenroro.club.utils.ScreenUtils;
import com.zenroro.club.utils.ShareHelper;
import com.zenroro.club.utils.SharedPrefs;
import com.zenroro.club.utils.UploadListener;
import com.zenroro.club.utils.UploadUtil;
import com.zalrador.aka.ffmpeg.PlayerService;
import com.zalrador.aka.ffmpeg.PlayerService.NotifyPlayStateListener;
import com.zalrador.aka.ffmpeg.PlayerService.State;
import com.zalrador.aka.ffmpeg.StartVideo;
import com.zalrador.aka.ffmpeg.StartVideo.PushListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxHelper.Cocos2dxHelperListener;
import org.cocos2dx.lib.Cocos2dxLiveHelper;
import org.cocos2dx.lib.Cocos2dxLiveHelper.Cocos2dxLiveListener;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * The activity itself is the surface, click, room, start, upload, player-state, push and cocos2d-x
 * listener; many of the room callbacks are left empty on the anchor's side.
 */
public class WantToLiveActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener,
        LiveRoomListener,LiveStartListener,UploadListener,NotifyPlayStateListener,PushListener,Cocos2dxHelperListener,Cocos2dxLiveListener{
    // Set once the anchor has gone through the share step; the back key then no longer asks to exit
    public static boolean shareDone;

    /**
     * Shows roomUsers in the horizontal top-user list; its item clicks go to
     * UserItemClickListener.
     */
    RoomUserAdapter roomUserAdapter;

    /**
     * Backing list for roomUserAdapter; findRoomUser scans this same list by uid.
     */
    List<RoomUserInfo> roomUsers = new ArrayList<>();
    /**
     * countUnit holds the last unit suffix, "k" or "m", chosen by updateOnlineCount.
     */
    private String shareAddress,countUnit;
    private Bitmap backgroundBitmap,cachedBitmap;
    private GLSurfaceView surfaceView;

    /**
     * Message id for the first roomUserHandler message, which onCreate sends 10 ms after setup.
     */
    private final int initLayoutMessageId=300;

    /**
     * Three gift banner slots, filled in initViews from three layout views; each starts 183 scaled
     * pixels left of zero.
     */
    private GiftbannerViewItemLayout[] giftBanners = new GiftbannerViewItemLayout[3];
    EndLiveTips endLiveTips;
    AnchorLive anchorLive;
    LiveMasterLayout masterLayout;
    /**
     * Returned as-is by isOpened; nothing in this class sets it.
     */
    boolean opened;
    private DanmuMasterView danmuView;
    Cocos2dxGLSurfaceView cocosView;

    /**
     * recordingActive is set by startRecording and decides whether onResume, onPause, onStop and
     * resumeLive restart or stop the recording. filterEnabled tracks switchFilter. active is true
     * from onCreate until onDestroy and gates the connect-error dialog and push retries.
     * refreshPending is true while the one-minute room poll is scheduled.
     */
    private boolean recordingActive = false,filterEnabled=false,active,refreshPending;
    /**
     * Set once the anchor chooses to leave (exit dialog or network dialog); onResume then finishes
     * the screen, so returning to it after that choice closes it.
     */
    public boolean exitRequested;

    MasterInfo masterInfo;

    private int lastStatus = -100;
    /** Viewers in the room besides the anchor, as counted from enter/leave/user-info messages. */
    int onlineCount;
    /** Seconds since going live, as counted by CountdownTimerTask; CountdownHandler resets it. */
    int countdownStep;
    /**
     * Declared for countdown animations; this class only declares them.
     */
    ValueAnimator firstCountdownAnimator, secondCountdownAnimator;
    int anchorStatus;
    private TextView onlineNumView;
    private EditText titleEdit;

    /**
     * Built in onCreate with this activity; the holder's own code decides what it keeps.
     */
    private PendingNumbersHolder pendingNumbers;

    private ShareHelper shareHelper;
    private PhotoPathHelper photoPathHelper;
    
    ButtonDialog networkErrorDialog;

    /**
     * masterPhotoView shows the anchor's circular avatar and opens the user tips dialog when
     * tapped.
     */
    ImageView liveTimeView,masterPhotoView,masterVipIcon;
    private ImageView cameraButton,followButton;

    private SharedPrefs prefs;
    
    /**
     * Both are replaced on each startLiveTimer call; onDestroy cancels liveTimer.
     */
    TimerTask liveTimerTask;
    Timer liveTimer;
    private PhoneStateListener callStateListener;
    TextView jqCountText;
    private CameraRenderer cameraRenderer;

    /**
     * Starts at 0; this class only declares it.
     */
    int retryCount = 0;
    /**
     * 0 until a push starts (onCreate with a launch address, or shareAndStart), then 1; exitLive
     * only stops the push and capture when it is 1.
     */
    private int pushState = 0;
    /**
     * Bytes of the clipped background photo, empty until handleClipResult reads a file;
     * doUploadRoomBg checks its length before uploading.
     */
    byte[] imageBytes = new byte[0];

    /**
     * The anchor's room id is their own user id from the session, so enter and leave packets pass
     * it as both room and user.
     */
    int roomId;
    /**
     * rtmpUrl is the launch address: non-null makes onCreate push at once, and pushFail retries to
     * it.
     */
    private String rtmpUrl,nickname;
    String appFace;
    /**
     * When set, onStart re-enters the room once after the live has started, then clears it.
     */
    boolean reconnectOnStart =false;
    StartLiveDialog startLiveDialog;

    private LinearLayout jqLayout,topLeftLayout,topLayout;
    UserTipsDialog userTipsDialog;
    RoomUserInfo currentUser;
    private ButtonDialog exitDialog,networkDialog;
    private RelativeLayout surfaceMenu;
    private int slot;

    UserRankComparator rankComparator;

    private RecyclerView topUserRecycler;
    
    private String[] liveTips1, liveTips2;

    /**
     * Replaced by a CountdownHandler in every startLiveTimer call.
     */
    Handler countdownHandler=new Handler();

    /**
     * Only used to post initLayoutRunnable from shareAndStart.
     */
    Handler uiHandler=new Handler();

    /**
     * Each helper below keeps a reference to this activity and calls back into its package-private
     * members.
     */
    Runnable initLayoutRunnable = new InitLayoutRunnable(this);

    private ItemClickListener itemClickListener = new UserItemClickListener(this);

    private Handler messageHandler = new ActivityMessageHandler(this);

    /**
     * One observer per TCP action key; registerTcpCallbacks binds each to its key on the shared
     * TcpManager.
     */
    private ResultCallback closeObserver = new RoomRefreshObserver(this);
    private ResultCallback enterRoomObserver = new WantToLiveEnterRoomObserver(this);
    private ResultCallback allRoomInfoObserver = new WantToLiveAllRoomInfoObserver(this);
    private ResultCallback userInfoObserver = new GetUserInfoObserver(this);
    private ResultCallback chatObserver = new ChatMessageObserver(this);
    private ResultCallback thumbsupObserver = new ThumbsUpObserver(this);
    private ResultCallback giftObserver = new GiftResponseListener(this);
    private ResultCallback focusObserver = new FocusResponseListener(this);
    private ResultCallback adminObserver = new AdminResponseListener(this);
    private ResultCallback tickObserver = new TickResponseListener(this);
    private ResultCallback leaveRoomObserver = new LeaveRoomResponseListener(this);
    private ResultCallback siteMsgObserver = new SiteMsgResponseListener(this);
    private ResultCallback roomMsgObserver = new RoomMsgResponseListener(this);

    /**
     * Registered in onCreate for connectivity changes and unregistered in onDestroy.
     */
    private BroadcastReceiver networkReceiver = new WantToLiveNetworkChangeReceiver(this);

    ConnectivityManager connectivityManager;

    NetworkInfo networkInfo;

    /**
     * Separate from roomUsers; roomUserHandler and the helpers work on it.
     */
    ArrayList<RoomUserInfo> roomUserList = new ArrayList<RoomUserInfo>();

    /**
     * Receives initLayoutMessageId 10 ms after onCreate finishes setting up the views.
     */
    Handler roomUserHandler = new RoomUserQueueHandler(this);

    String extraText;
    
    int extraCount;

    /**
     * Holds the handler and RoomRefreshTask that poll the room every minute while live.
     */
    RoomRefreshScheduler refreshScheduler;

    /**
     * Both receivers are registered in onCreate and unregistered in releaseResources.
     */
    private BroadcastReceiver closeDialogReceiver = new CloseSystemDialogsReceiver(this);

    private BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	photoPathHelper = new PhotoPathHelper(this);
        // Extras are read under the keys the launcher uses; rtmpUrl decides which start path is
        // taken below.
        slot = getIntent().getIntExtra("slot",0);
        rtmpUrl = getIntent().getStringExtra("rtmp");
        roomId = UserSession.getInstance().getUid();
        appFace = getIntent().getStringExtra("appace");
        nickname  = getIntent().getStringExtra("nickname");
        shareAddress = getIntent().getStringExtra("shareaddres");
        // active must be true before a push callback can reach showConnectErrorDialog or pushFail.
        active = true;
        // The push listener is set before any PushFlow call, so a failed first push already
        // reaches pushFail.
        StartVideo.getInstance().setPushListener(this);
        // The native library is loaded before setContentView and initViews build the cocos2d-x
        // surface and helpers.
        loadNativeLibrary();
        // Observers are registered before any enter-room packet can be sent further down.
        registerTcpCallbacks();
        setContentView(R.layout.activity_want_to_live);
        // The start dialog is shown on both paths; with a launch address it is dismissed again a
        // few lines below.
        showStartLiveDialog();
        
        initCameraViews();
        initViews();
        rankComparator = new UserRankComparator(this);

        pendingNumbers = new PendingNumbersHolder(this);
        PlayerService.setListener(this);
        prefs = SharedPrefs.create(this, "file_settings");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        refreshScheduler = new RoomRefreshScheduler(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        liveTips1 = getStringArray(R.array.live_tips1);
        liveTips2 = getStringArray(R.array.live_tips2);
        // Queues the first roomUserHandler message 10 ms from now.
        roomUserHandler.sendEmptyMessageDelayed(initLayoutMessageId, 10);
        if (appFace != null) {
        	 AppUtils.loadCircleImage(this, appFace, R.drawable.default_newblogfaceico, masterPhotoView);
            
		}
        // A launch address means the stream is picked up directly: no start dialog, SetMode(false)
        // and a push to that address, then the room is entered if the chat socket is connected,
        // otherwise the error dialog stops the push again. Recording and the one-second live timer
        // start in both cases.
        if (null != rtmpUrl) {
            pushState = 1;
            startLiveDialog.dismiss();
            masterLayout.setVisibility(View.VISIBLE);
            StartVideo.getInstance().SetMode(false);
            StartVideo.getInstance().PushFlow(rtmpUrl, true);
            if(ConnectionManager.getInstance().getState() != ConnectionState.CONNECTED){
                showConnectErrorDialog();
            }else{
                sendEnterRoomPacket();
            }
            startRecording();
            startLiveTimer();
        }else{
            // Without a launch address the server is asked for the anchor's status, and the start
            // dialog leads on from there.
            checkLiveStatus();
        }
        // System-dialog, call-state and headset events are watched from here on; onDestroy removes
        // the call listener and releaseResources unregisters both receivers.
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
        callStateListener = new CallStatePhoneListener(this);
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // The camera check comes last; without push support the screen shows a toast and finishes,
        // and onDestroy still tears down what was registered above.
        if (CameraManager.getInstance().isSupported(MediaMode.MEDIA_PUSH)) {
            Log.d("mr","-----------hththt-------------");
        } else {
            AppUtils.showToast(getApplicationContext(), "\u60a8\u7684\u76f8\u673a\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u76f8\u673a\u662f\u5426\u88ab\u7981\u7528");
            finish();
        }
    }

    @SuppressLint("NewApi")
	private void initCameraViews() {
        titleEdit = (EditText) findViewById(R.id.tolive_title);
        liveTimeView = (ImageView) findViewById(R.id.livetime);
        surfaceView = (GLSurfaceView) findViewById(R.id.surfaceview);
        // CameraRenderer draws the camera preview into the GLSurfaceView in push mode; the filter,
        // camera switch and recording all go through it.
        cameraRenderer=new CameraRenderer(this, surfaceView, MediaMode.MEDIA_PUSH);
        // The preview's surface events reach this activity too (camera check, capture stop).
        surfaceView.getHolder().addCallback(this);
        // One second later the filter is toggled; with filterEnabled still false this turns it on.
        new Handler().postDelayed(() -> toggleFilter(), 1000);
        surfaceMenu = (RelativeLayout) findViewById(R.id.surfacemenu);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceMenu.getLayoutParams();
        // Height is the base height plus 40 scaled units, the same formula initViews uses for the
        // cocos2d-x view.
        params.height = (int) ((Dimens.baseHeight + Dimens.scale * 40));
        float density = ScreenUtils.getDensity(this);
        // The screen density is handed to the shared CameraManager for its own sizing.
        CameraManager.getInstance().setDensity(density);
    }

    final void toggleFilter(){
    	switchFilter();
    }
    // Turns the camera filter on or off
    protected void switchFilter() {
        if(filterEnabled){
            filterEnabled=false;
            // Turning off sets filter type 0 on the renderer instead of removing the filter
            // object.
            cameraRenderer.setFilterType(0);
        }else{
            filterEnabled=true;
            // A new type-1 filter is built each time the filter is turned on.
            BaseFilter filter = RendererFactory.createRenderer(1, this);
            cameraRenderer.setFilter(filter);
        }
    }

    /**
     * The library name comes from the manifest meta-data key below. Any failure, including missing
     * meta-data or an absent library, is only printed, so a later native call would throw
     * UnsatisfiedLinkError.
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
    public void showStartLiveDialog(){
        // The anchor's user tips are requested every time this is called, before the dialog
        // appears.
        loadUserTips(UserSession.getInstance().getUid());
        // Built once and not cancellable, so leaving goes through its back image, which finishes
        // the screen.
        if(startLiveDialog==null){
            startLiveDialog = new StartLiveDialog(this);
            startLiveDialog.setCancelable(false);
            startLiveDialog.setCanceledOnTouchOutside(false);
            startLiveDialog.setBackImageListener(v -> onBackClicked(v));
            startLiveDialog.setCameraListener(v -> onCameraClick(v));
            startLiveDialog.setLiveImageListener(v -> onPickPhotoClick(v));
            startLiveDialog.setListener(this);
        }
        startLiveDialog.show();
    }

    /**
     * 返回按钮
     *
     * @param v
     */
    void onBackClicked(View v) {
        finish();
    }

    /**
     * 旋转摄像头
     *
     * @param v
     */
    void onCameraClick(View v) {
        if (cameraRenderer != null) {
            cameraRenderer.restartCamera();
        }
    }

    /**
     * 更换照片
     *
     * @param v
     */
    void onPickPhotoClick(View v) {
        showPhotoSelectDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.live_master_photo: {
                if (userTipsDialog == null) {
                    userTipsDialog = new UserTipsDialog(this);
                    userTipsDialog.setCancelable(true);
                    userTipsDialog.setCanceledOnTouchOutside(true);
                    userTipsDialog.setStatusListener(this);
                }
                // With currentUser known the tips dialog is filled from it and shown at once;
                // otherwise only the tips request goes out and nothing is shown on this tap.
                if (!userTipsDialog.isShowing()) {
                    if (currentUser != null) {
                        // hasBackground is passed as 0 here.
                        showUserTipsDialog(currentUser.getUid(), currentUser.getNickname(), (short) currentUser.getSex(), currentUser.getLevel(), currentUser.getNumid(), currentUser.getIntro(), currentUser.getAppface(), 0, currentUser.getIsAdmin());
                        getFocusState(currentUser.getUid());
                        userTipsDialog.show();
                    } else {
                        loadUserTips(roomId);
                    }
                }
                break;
            }
            case R.id.live_jq_layout:
                // Opens the gold coupon screen for this room.
                Intent intent = new Intent(this, UserGoldCouponActivity.class);
                intent.putExtra("roomid", roomId);
                startActivity(intent);
                break;
            case R.id.live_camera:
                if (cameraRenderer != null) {
                    cameraRenderer.restartCamera();
                }
                break;
            case R.id.tolive_rela:
                AppUtils.toggleKeyboard(false, this, titleEdit);
                break;
            default:
                break;
        }
    }

    public void startLiveSession() {
        Logger.getInstance().error("liveTime");
        // Recording starts before the push so the encoder has frames when the stream opens.
        startRecording();
        liveTimeView.setVisibility(View.VISIBLE);
        // The push runs on a new thread; startPush reads anchorLive, so this method needs
        // anchorLive set.
        new Thread(() -> startPush()).start();

        // The room is entered only over a connected chat socket; otherwise showConnectErrorDialog
        // stops the push just started.
        if(ConnectionManager.getInstance().getState() != ConnectionState.CONNECTED){
            showConnectErrorDialog();
        }else{
            sendEnterRoomPacket();
        }
        startLiveTimer();
        // The room is polled every minute while live (RoomRefreshTask reposts itself); a reply
        // other than result 1 stops it, and so does leaving the screen.
        refreshPending = true;
        refreshScheduler.handler.postDelayed(refreshScheduler.refreshTask, 60000);
    }

    /**
     * Starts pushing the stream to the anchor's RTMP address.
     */
    final void startPush() {
        // The fresh start uses SetMode(true) and anchorLive's address, while the launch path and
        // push retries use SetMode(false) and rtmpUrl.
        StartVideo.getInstance().SetMode(true);
        StartVideo.getInstance().PushFlow(anchorLive.getRtmp(), true);
    }

    private void startRecording(){
        recordingActive = true;
        cameraRenderer.startRecording();
    }
    public void startLiveTimer(){
    	// Each call makes a new CountdownHandler, Timer and task; the task first runs after one
    	// second, then every second on the Timer's own thread.
    	countdownHandler=new CountdownHandler(this);
        liveTimer = new Timer();
        liveTimerTask = new CountdownTimerTask(this);
        liveTimer.schedule(liveTimerTask, 1000, 1000);
    }

    /**
     * Asks the server for the anchor's status before going live.
     */
    private void checkLiveStatus() {
        // Sends only the common user parameters; LiveStatusCallback handles the reply.
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/live/anchor/before_live"), new RequestParams(params), new LiveStatusCallback(this, LiveStatusResponse.class));
    }

    void startAnchorLive(int shareType) {
        // The start dialog is dismissed and the anchor overlay shown before the request;
        // AnchorLiveCallback receives the chosen share type.
        startLiveDialog.dismiss();
        masterLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/live/anchor/live"), new RequestParams(params), new AnchorLiveCallback(this, AnchorLiveResponse.class, shareType));
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Only after the live has started, and only when reconnectOnStart is set, is the room
        // re-entered; the flag is cleared so this runs once per set.
        if(anchorLive!=null){
            if(reconnectOnStart){
                if(ConnectionManager.getInstance().getState() != ConnectionState.CONNECTED){
                    showConnectErrorDialog();
                }else{
                    sendEnterRoomPacket();
                }
                reconnectOnStart = false;

            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
	int action = event.getAction();
	int keyCode = event.getKeyCode();
	// Back is consumed on key-up: before shareDone it asks to confirm the exit, after it nothing
	// happens. Back key-down and every other key go to the default dispatch.
	if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
            if(!shareDone){
                showExitDialog();
            }
	}else{
		return super.dispatchKeyEvent(event);
	}
	return true;
    }
    private void showExitDialog(){
        // A new dialog each time; confirm sets exitRequested and runs exitLive(true), cancel only
        // dismisses.
        exitDialog = new ButtonDialog(this);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setMessage("\u4f60\u786e\u8ba4\u9000\u51fa\u76f4\u64ad\u5417?");
        exitDialog.setPositiveButton(getResources().getString(R.string.ok), v -> onExitConfirm(v));
        exitDialog.setNegativeButton(getResources().getString(R.string.cancel), v -> onExitCancel(v));
        exitDialog.show();
    }

    void onExitConfirm(View v){
        exitRequested=true;
        exitDialog.dismiss();
        exitLive(true);
    }
    void onExitCancel(View v){
        exitDialog.dismiss();
    }

    private void initViews() {
        cameraButton = (ImageView) findViewById(R.id.live_camera);
        cameraButton.setOnClickListener(this);
        masterLayout = (LiveMasterLayout) findViewById(R.id.live_master_layout);
        // Marks the shared master layout as the anchor's own view and routes its live events here.
        masterLayout.setWantToLiveFlag(true);
        masterLayout.setLiveListener(this);
        cocosView = (Cocos2dxGLSurfaceView) findViewById(R.id.live_zhangyu_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cocosView.getLayoutParams();
        params.height =  (int)(Dimens.baseHeight + Dimens.scale * 40);
        // The cocos2d-x surface sits above the camera preview with a transparent format and an
        // 8-bit RGBA, 16-bit depth, 8-bit stencil config.
        cocosView.setZOrderOnTop(true);
        cocosView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        cocosView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        cocosView.setCocos2dxRenderer(new Cocos2dxRenderer());

        // Both cocos2d-x helpers get this activity as their listener before any GL event is
        // queued.
        Cocos2dxLiveHelper.init(this);
        Cocos2dxHelper.init(this);
        topUserRecycler = (RecyclerView) findViewById(R.id.live_top_user_layout);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topUserRecycler.setLayoutManager(manager);
        roomUserAdapter = new RoomUserAdapter(this, roomUsers);
        topUserRecycler.setAdapter(roomUserAdapter);
        roomUserAdapter.setItemClickListener(itemClickListener);

        masterPhotoView = (ImageView) findViewById(R.id.live_master_photo);
        masterVipIcon = (ImageView) findViewById(R.id.live_master_photo_vip_ico);
        onlineNumView = (TextView) findViewById(R.id.live_online_num);
        followButton = (ImageView) findViewById(R.id.livefollow);

        masterPhotoView.setOnClickListener(this);
        followButton.setOnClickListener(this);

        topLeftLayout = (LinearLayout) findViewById(R.id.live_top_left);
        topLayout = (LinearLayout) findViewById(R.id.live_top_layout);
        jqLayout = (LinearLayout) findViewById(R.id.live_jq_layout);
        jqLayout.setOnClickListener(this);
        jqCountText = (TextView) findViewById(R.id.master_jqnumber);
        giftBanners[0] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannerone);
        giftBanners[1] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannertwo);
        giftBanners[2] = (GiftbannerViewItemLayout) findViewById(R.id.giftbannerthree);
        // Each banner keeps its layout left margin and starts 183 scaled pixels to the left; with
        // scale 2 that is x = -366.
        for(int i=0;i<giftBanners.length;i++){
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) giftBanners[i].getLayoutParams();
            giftBanners[i].setLeft_margin(leftParams.leftMargin);
            giftBanners[i].setStart_x(-(int) (183 * Dimens.scale));
        }
        danmuView = (DanmuMasterView) findViewById(R.id.danmu_master);

        // The coupon count starts at "0" and the viewer count at zero until room messages arrive.
        jqCountText.setText("0");
        updateOnlineCount(0);
    }

    @SuppressLint("NewApi")
	private void hideFollowButton(){
        // Runs once: after the first call the button is GONE and later calls do nothing.
        if(followButton.getVisibility() != View.GONE){
            followButton.setVisibility(View.GONE);
            final int layoutWidth = topLeftLayout.getWidth();
            // Shrinks the top-left layout by the button's width over one second; with a layout of
            // 300 and a button of 60 it ends at 240. Both widths are read before the next layout
            // pass.
            ValueAnimator animator = ValueAnimator.ofInt(0, followButton.getWidth());
            animator.setTarget(topLeftLayout);
            animator.setDuration(1000).start();
            animator.addUpdateListener(animation -> updateLayoutWidth(layoutWidth, animation));
        }
    }

    void updateLayoutWidth(int rawWidth, ValueAnimator animator){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLeftLayout.getLayoutParams();
        // Width is the start width minus the animated value, so it falls linearly from rawWidth to
        // rawWidth minus the button width.
        layoutParams.width = rawWidth - (Integer)animator.getAnimatedValue();
        topLeftLayout.setLayoutParams(layoutParams);
    }

    final void sendEnterRoomPacket() {
        Logger.getInstance().error("enterRoomPacket");
        PacketEncoder encoder = new PacketEncoder();
        // Room and user id are both roomId, since the anchor sits in their own room; the session
        // avatar url goes with it.
        byte[] packet = encoder.buildEnterRoomPacket(roomId, roomId, UserSession.getInstance().getAvatarUrl());
        sendPacket(packet);
    }

    private void sendLeaveRoomPacket() {
    	Logger.getInstance().error("leaveRoomPacket");
    	PacketEncoder encoder = new PacketEncoder();
    	// Mirrors the enter packet with the same id for room and user.
    	byte[] packet = encoder.buildLeaveRoomPacket(roomId, roomId);
    	sendPacket(packet);
    }

    private void sendChatPacket(int roomId, int activeId, int vip, int activeSex, String content) {
    	Logger.getInstance().error("chatMsgTcp");
        PacketEncoder encoder = new PacketEncoder();
        // onMessageReceived passes 0 and onNoticeReceived passes 1 as the fourth argument; the ids
        // come from those callers.
        byte[] packet = encoder.buildChatPacket(roomId, activeId, vip, activeSex, content);
        sendPacket(packet);
    }

    void sendPacket(byte[] packet) {
        // Every packet from this screen goes out through the shared ChatSocketClient instance.
        ChatSocketClient.getInstance().send(packet);
    }

    
    @Override
	protected void onResume() {
    	super.onResume();
    	// A recording stopped in onPause or onStop restarts, and the camera preview starts on
    	// every resume.
    	if (recordingActive) {
            startRecording();
        }
    	if (cameraRenderer!=null) {
			cameraRenderer.startCamera();
		}
    	// After the anchor chose to leave, coming back to the foreground closes the screen.
    	if(exitRequested){
    		finish();
    	}
	}
    
    @Override
    protected void onPause() {
        super.onPause();
        // Recording stops whenever the screen loses focus, and onResume restarts it.
        if (recordingActive) {
        	cameraRenderer.stopRecording();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Capture pauses whenever the screen is hidden, recording or not; onResume's startCamera
        // brings the preview back.
        CameraManager.getInstance().pauseCapture();
        if (recordingActive) {
        	cameraRenderer.stopRecording();
        }
        masterLayout.hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // active is cleared first so push failures and the connect-error dialog no longer act on
        // this screen.
        active = false;
        masterLayout.stopOfflineCheck();
        super.onDestroy();
        danmuView.stopLoop();
        if(backgroundBitmap != null && !backgroundBitmap.isRecycled()){
            backgroundBitmap.recycle();
        }
        if(cachedBitmap != null && !cachedBitmap.isRecycled()){
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        backgroundBitmap = null;
        // An unregister failure is ignored so the rest of the teardown still runs.
        if(networkReceiver != null){
            try{
                unregisterReceiver(networkReceiver);
            }catch (Exception e){}
        }

        if (startLiveDialog.isShowing()) {
            startLiveDialog.dismiss();
        }
        if (userTipsDialog != null) {
            userTipsDialog.dismiss();
        }
        if (liveTimer != null) {
            liveTimer.cancel();
        }
        if (callStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // releaseResources leaves the room, unregisters the other two receivers and queues the
        // native release on the GL thread; capture and renderer are released after it.
        releaseResources();
        CameraManager.getInstance().releaseCapture();
        if (cameraRenderer!= null) {
        	cameraRenderer.release();
		}
    }

    void clearTcpListeners(){
        TcpManager.getInstance().clear();
    }
    private void registerTcpCallbacks() {
        // Clearing first leaves only this screen's thirteen observers on the shared TcpManager.
        clearTcpListeners();
        TcpManager.getInstance().register(closeObserver, new ActionKey("MS_CLOSE"));
        TcpManager.getInstance().register(enterRoomObserver, new ActionKey("MS_ENTER_ROOM"));
        TcpManager.getInstance().register(allRoomInfoObserver, new ActionKey("MS_ALL_ROOMINFO_ACTION"));
        TcpManager.getInstance().register(userInfoObserver, new ActionKey("MS_GET_USER_INFO"));
        TcpManager.getInstance().register(chatObserver, new ActionKey("MS_CHAT"));
        TcpManager.getInstance().register(thumbsupObserver, new ActionKey("MS_THUMBSUP"));
        TcpManager.getInstance().register(giftObserver, new ActionKey("MS_GIFT"));
        TcpManager.getInstance().register(focusObserver, new ActionKey("MS_FOCUS"));
        TcpManager.getInstance().register(adminObserver, new ActionKey("MS_ADMIN"));
        TcpManager.getInstance().register(tickObserver, new ActionKey("MS_TICK"));
        TcpManager.getInstance().register(leaveRoomObserver, new ActionKey("MS_LEAVE_ROOM"));
        TcpManager.getInstance().register(siteMsgObserver, new ActionKey("MS_SITEMSG"));
        TcpManager.getInstance().register(roomMsgObserver, new ActionKey("MS_ROOMMSG"));
    }

    private void sendAwayRoom(){
        HashMap<String, String> params = AppUtils.getUserParams();
        // Tells the server the anchor left the room; the reply goes to EmptyHttpCallback.
        ApiClient.post(ServerConfig.buildUrl("/live/room/away_room"), new RequestParams(params), new EmptyHttpCallback(this, HttpBaseResponse.class));
    }

    private void cancelScheduledRefresh(){
        // Cancels only while a poll is scheduled and clears the flag, so a second call does
        // nothing.
        if(refreshPending) {
            refreshPending = false;
            refreshScheduler.cancelRefresh();
        }
    }

    final void pollSubRooms() {
        HashMap<String, String> params = AppUtils.getUserParams();
        // The room id is sent as text along with the common user parameters; PollingCallback
        // handles the reply.
        params.put("roomid", roomId + "");
        ApiClient.post(ServerConfig.buildUrl("/subroom/polling/index"), new RequestParams(params), new PollingCallback(this, HttpBaseResponse.class));
    }

    @Override
    public void showDialog(String nikcname, String content) {

    }

    @Override
    public void showEditTextDialog(String nikcname, String content, int from, int userId, int numid, int charge) {
    }

    @Override
    public void showUserTipsDialog(int userId, final String nickname, short sex, int level, int numid, String intro, final String face, final int hasBackground, int admin){
        // May be called off the main thread, so the dialog work is posted to the UI thread.
        runOnUiThread(new ShowUserDialogRunnable(this, nickname, userId, face, admin, sex, level, numid, intro));
    }

    @Override
    public void runOnGLThread(Runnable action) {
        // Cocos2d-x work must run on the view's GL thread, so it is queued there.
        cocosView.queueEvent(action);
    }

    @Override
    public void onEnd() {
        showExitDialog();
    }

    final void releaseResources(){
        // Listeners are cleared before the leave packet goes out. The two receivers are
        // unregistered here, so this runs once per onCreate; the native release is queued on the
        // cocos2d-x GL thread.
        clearTcpListeners();
        sendLeaveRoomPacket();
        unregisterReceiver(closeDialogReceiver);
        unregisterReceiver(headsetReceiver);
        sendAwayRoom();
        cancelScheduledRefresh();
        cocosView.queueEvent(() -> releaseAllNative());
    }
    static void releaseAllNative() {
        Cocos2dxRenderer.nativeReleaseAll();
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    @Override
    public int getOnlineCount() {
        // Returns currentUser's numid, or 0 before currentUser is known.
        if (currentUser == null) {
            return 0;
        }
        return currentUser.getNumid();
    }

    @Override
    public void onRoomStatus(int status, int vip, int hidden) {

    }

    @Override
    public void onRefresh() {

    }
    @Override
    public void addFollowRoom(int roomId) {
        // A logged-out user is sent to login instead and the follow button stays.
        if(isVisible()){
            hideFollowButton();
        }
    }
    private void showPhotoSelectDialog(){
        PhotoSelectDialog dialog = new PhotoSelectDialog(this);
        dialog.setCancelOnTouch(true);
        dialog.setListener(v -> onPickOptionClick(v));
        dialog.show();
    }
    void onPickOptionClick(View view){
        // Gallery and camera are the two options; any other view id does nothing.
        if (view.getId() == R.id.pick_image) {
            openGallery();
        }else if(view.getId() == R.id.pick_camera){
            openCamera();
        }
    }
    public void openGallery() {
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1, handled in onActivityResult.
        startActivityForResult(openAlbumIntent, 1);
    }
    public void openCamera(){
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written to the capture path, which onActivityResult reads back for request
        // code 0.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPathHelper.getCapturePath())));
        startActivityForResult(openCameraIntent, 0);
    }
    private String[] getStringArray(int resId){
        return getResources().getStringArray(resId);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are 0 for camera, 1 for gallery and 2 for the clip screen. Camera and
        // gallery both lead to PhotoClipActivity, and only the clip result loads the image;
        // cancelled results are ignored.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            String path = photoPathHelper.getPickedPath(data);
            openPhotoClip(path);
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            handleClipResult(resultCode, data);
        }else if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            String path = photoPathHelper.getCapturePath();
            openPhotoClip(path);
        }
    }
    public void openPhotoClip(String path){
        Intent intent = new Intent(this, PhotoClipActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 2);
    }

    private void handleClipResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            try{
                // The clipped file is read whole into imageBytes, shown in the start dialog, and
                // message 1 posted; a read failure is logged and leaves imageBytes as it was.
                imageBytes = FileUtils.readFileBytes(path);
                startLiveDialog.loadLiveImage(path);
                notifyRoomBgChanged();
            }catch (Exception e){
                Logger.getInstance().logException(e);
            }
        }else if(resultCode == 404){
            Throwable error = CropImageBuilder.getError(data);
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    public void uploadRoomBg(){
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", DeviceUtils.getVersionCode(this) + "");
        doUploadRoomBg(params);

    }

    private void doUploadRoomBg(HashMap<String, String> params) {
        // The no-change toast needs both a map of at most two entries and no image bytes;
        // otherwise loading shows and the bytes are uploaded.
        if(params.size()<=2 && imageBytes.length == 0){
            AppUtils.showToast(this, "\u672a\u4f5c\u4efb\u4f55\u4fee\u6539\uff01\uff01\uff01");
        }else{
            beginUpload();
            UploadUtil uploadUtil = UploadUtil.getInstance();
            uploadUtil.setListener(this);
            // The file name is the numeric sum of the current millis and the uid, then turned into
            // text: millis 1000 and uid 7 give "1007".
            uploadUtil.upload(imageBytes, (System.currentTimeMillis() + UserSession.getInstance().getUid()) + "", "roombg", ServerConfig.buildUrl("/live/anchor/change_roombg"), params);
        }
    }
    private void beginUpload(){
        showLoading();
    }

    protected void onChangeBgResponse(String result){
        Log.d("tag","______________________________________" + result);
        HttpBaseResponse response = null;
        try {
            // Malformed JSON shows the failure toast; Gson returns null for empty input, which
            // shows the network toast.
            response = new Gson().fromJson(result, HttpBaseResponse.class);
            if(response == null){
                AppUtils.showToast(this, getResources().getString(R.string.fail_to_net));
                return;
            }
            // Result 1 only shows a toast; any other result sets RESULT_OK and finishes the
            // screen.
            if(response.getResult() == 1){
                AppUtils.showToast(this, "\u66f4\u6362\u6210\u529f");
                return;
            }else{
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                return;
            }


        } catch (JsonSyntaxException e) {
            AppUtils.showToast(this, "\u66f4\u6362\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    }

    public void notifyRoomBgChanged(){
        // Message 1 goes to messageHandler; the upload callbacks further down use 2, 3 and 4.
        messageHandler.sendEmptyMessage(1);
    }
	final void showNetworkSwitchDialog(){
        // Built once and reused; it stays open on outside touches.
        if (networkDialog == null) {
			networkDialog = new ButtonDialog(this);
			networkDialog.setCanceledOnTouchOutside(false);
			networkDialog.setMessage("\u5df2\u5207\u63623G/4G,\u662f\u5426\u7ee7\u7eed\u64ad\u653e?");
			// OK keeps the stream running, cancel ends the live
			networkDialog.setPositiveButton(getResources().getString(
					R.string.ok), v -> onNetworkCancel(v));
			networkDialog.setNegativeButton(getResources().getString(
					R.string.cancel), v -> onNetworkConfirm(v));
		}
		networkDialog.show();
    }

    void onNetworkCancel(View v){
        networkDialog.dismiss();
    }
    void onNetworkConfirm(View view){
        networkDialog.dismiss();
        // Leaving from this dialog also sets exitRequested, so a later resume closes the screen.
        exitRequested=true;
        exitLive(true);
    }

    @Override
    public void onMessageReceived(String text) {
        Logger.getInstance().error("sendChatMsg 0:"+text);
        // Text is dropped until currentUser is set.
        if(currentUser!=null){
        	sendChatPacket(roomId, roomId, currentUser.getVip(), 0, text);
        }
    }

    @Override
    public void getFocusState(int toUserId) {

    }

    @Override
    public void sendLike(int count) {

    }

    @Override
    public boolean isVisible() {
        // Logged-out users get LoginActivity with request code 10003 and a false result;
        // onActivityResult does not act on that code.
        if(!UserSession.getInstance().isLoggedIn()){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 10003);
            return false;
        }
        return true;
    }

    @Override
    public void focusStatusByUserId(int toUserId, short status, int is_series, int total, int is_robot, int is_admin) {

    }
    @Override
    public void onSeatStatus(int position, short status) {
    	// An EmptyRunnable is queued on the GL thread for every seat update.
    	cocosView.queueEvent(new EmptyRunnable(this));
        // A seat update for the anchor's own id hides the follow button.
        if (position == roomId) {
            addFollowRoom(position);
        }
    }

    private void exitLive(boolean requestOnWheat){
        // With a push running, push and capture stop first. Then, if a network type is known (not
        // -1) and the flag is true, /live/room/on_wheat is called and its callback takes over;
        // otherwise the screen finishes. Without a push it only finishes.
        if(pushState==1){
            StartVideo.getInstance().StopPush();
            CameraManager.getInstance().stopCapture();
            Log.d("ss","----------" + AppUtils.getNetworkType(this));
            if (AppUtils.getNetworkType(this) != -1 && requestOnWheat) {
             	requestOnWheat();
			}else {
				finish();
			}
        }else{
            finish();
        }
    }

    @Override
    public void notifyPlayStateListener(State state) {
        // Called by PlayerService, possibly off the main thread; only EXIT acts, and the finish is
        // posted to the UI thread.
        if (state == State.EXIT) {
            runOnUiThread(new FinishActivityRunnable(this));
        }
    }
    public void loadUserTips(int userId){
        HashMap<String, String> params = AppUtils.getUserParams();
        // The room id is sent as text; WantToLiveMasterInfoCallback handles the reply.
        params.put("roomid", userId + "");
        ApiClient.post(ServerConfig.buildUrl("/live/room/user_tips"), new RequestParams(params),
                new WantToLiveMasterInfoCallback(this, MasterInfoResponse.class));
    }
    final RoomUserInfo findRoomUser(int userId) {
        if (roomUsers == null) {
            return null;
        }
        // Linear scan for the first uid match; any exception during the scan, such as the list
        // changing mid-iteration, is swallowed and gives null.
        try {
            for (RoomUserInfo user : roomUsers) {
                if (user.getUid() == userId) {
                    return user;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public void updateOnlineCount(int num) {
        // Up to 1000 the number shows as is: 1000 gives "1000". Above that, integer division picks
        // a unit: 1500 gives "1k", 999999 gives "999k", 3400000 gives "3m". The same suffix string
        // follows in every case.
        if(num > 1000){
            if (num < 1000000) {
                num = num/1000;
                countUnit = "k";
                onlineNumView.setText(num + countUnit + "  \u4eba");
            }else {
                num = num/1000000;
                countUnit = "m";
                onlineNumView.setText(num + countUnit + "  \u4eba");
			}
        }else{
            onlineNumView.setText(num + "  \u4eba");
        }
    }

    public void onRoomUserChanged(RoomUserInfo roomUserInfo) {

    }

    @SuppressLint("NewApi")
	@Override
    public void onMuteChanged(boolean status) {
        ObjectAnimator a1;
        ObjectAnimator a2;
        // true fades the top bar and coupon layout in, false fades them out, both together over
        // 350 ms.
        if (status) {
            a1 = ObjectAnimator.ofFloat(topLayout, "alpha", 0f, 1f);
            a2 = ObjectAnimator.ofFloat(jqLayout, "alpha", 0f, 1f);
        } else {
            a1 = ObjectAnimator.ofFloat(topLayout, "alpha", 1f, 0f);
            a2 = ObjectAnimator.ofFloat(jqLayout, "alpha", 1f, 0f);
        }
        AnimatorSet set = new AnimatorSet();
        set.play(a1).with(a2);
        set.setDuration(350);
        set.start();
    }
    @Override
    public void onShowChanged(boolean flag){
        // Chat visibility is changed on the cocos2d-x GL thread.
        cocosView.queueEvent(new ChatViewRunnable(this, flag));
    }
    @Override
    public void onNoticeReceived(String text) {
    	if(currentUser!=null){
    		// The notice is added to the local cocos2d-x chat on the GL thread and also sent as a
    		// chat packet with 1 as the fourth argument.
    		cocosView.queueEvent(() -> addChatNative(text));
        	Logger.getInstance().error("sendChatMsg 1:"+text);
    		sendChatPacket(roomId, currentUser.getUid(), currentUser.getVip(), 1, text);
    	}
    }

    static void addChatNative(String text) {
        // Posted under the logged-in user's uid with flag 1.
        Cocos2dxRenderer.nativeAddaChat(text, UserSession.getInstance().getUid(), 1);
    }

    @Override
    public void addFollow(int toUserId, int anchorId) {
        // Only a follow of the anchor hides the follow button.
        if (toUserId == anchorId) {
        	hideFollowButton();
		}
    }

    @Override
    public void sendThumbsup(int toUserId) {

    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("zz", "surfaceCreated...");
        // Each new preview surface starts a CheckStateThread.
        new CheckStateThread(this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        Log.i("zz", "surfaceChanged...");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("zz", "surfaceDestroyed...");
        // Capture stops when the preview surface goes away.
        CameraManager.getInstance().stopCapture();
    }

    public void showShareDialog() {
        // Does nothing before anchorLive exists; the share content uses the anchor's face and
        // share address.
        if (anchorLive != null) {
            ShareBean shareContentBean = new ShareBean();
            shareContentBean.setImageIconURL(anchorLive.getAppface());
            shareContentBean.setTargetUrl(anchorLive.getShare_addr());
            shareContentBean.setParams(AppUtils.getShareTips(this));
            HostLiveEndDialog dialog = new HostLiveEndDialog(this, shareContentBean);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setListener(this);
            // End-of-live stats fill in only when endLiveTips is set.
            if (endLiveTips != null) {
                // live_time is parsed as a whole number of seconds and formatted by formatTime.
                String liveTime = formatTime(Integer.valueOf(endLiveTips.getLive_time()));
                dialog.setReadCount(endLiveTips.getView_num() + "");
                dialog.setJqCount(endLiveTips.getCash_num() + "");
                dialog.setShareTime(liveTime);
                dialog.setFansCount(endLiveTips.getFans_num() + "");
                dialog.setLightCount(endLiveTips.getLike_num() + "");
            }
            dialog.show();
        }
    }

    @Override
    public void onLoad() {
        finish();
    }
    public static String formatTime(int time) {
    	        // Zero or negative seconds give "00:00".
    	        if (time <= 0) {
    	            return "00:00";
    	        }
    	        // Under an hour only minutes and seconds show: 75 gives "01:15".
    	        int min = time / 60;
    	        if (min < 60) {
    	            int second = time % 60;
    	            return twoDigits(min) + ":" + twoDigits(second);
    	        } else {
    	            // From an hour up: 3725 gives hour 1, minute 2, second 5, so "01:02:05". From
    	            // 360000 seconds the hour exceeds 99 and the result is capped at "99:59:59".
    	            int hour = min / 60;
    	            if (hour > 99) {
    	                return "99:59:59";
    	            }
    	            min = min % 60;
    	            // Equals time % 60, taken as the rest after whole hours and minutes.
    	            int second = time - hour * 3600 - min * 60;
    	            return twoDigits(hour) + ":" + twoDigits(min) + ":" + twoDigits(second);
    	        }
	    }
    public static String twoDigits(int n) {
        // Pads 0 to 9 with a leading zero, so 5 gives "05"; 10 and up, and negatives, are
        // unchanged.
        return (n >= 0 && n < 10) ? "0" + Integer.toString(n) : "" + n;
      }
    public void requestOnWheat(){
    	// Loading shows until EndLiveTipsCallback handles the reply.
    	showLoading();
    	HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/live/room/on_wheat"), new RequestParams(params), new EndLiveTipsCallback(this, EndLiveTipsResponse.class));
    }
    @Override
    public void startLive(int type) {
        startAnchorLive(type);
    }
    
    /**
     * Types 1 to 4 share to channels 0 to 3, and type 0 skips sharing. Every type sets shareDone
     * and stores the type under "share"/"shareId" with a synchronous commit. The live session
     * then starts whatever the share target, once anchorLive is set (a share opens the other app;
     * the push goes on meanwhile).
     */
    final void shareAndStart(int type){
    	// The layout runnable is posted first, before any share intent fires.
    	uiHandler.post(initLayoutRunnable);
        // From here exitLive treats the push as running.
        pushState=1;
        shareHelper = new ShareHelper(this);
        ShareBean shareBean = new ShareBean();
        if (anchorLive != null) {
            shareBean.setImageIconURL(anchorLive.getAppface());
            shareBean.setTargetUrl(anchorLive.getShare_addr());
        }
        shareBean.setParams(AppUtils.getShareTips(this));
        // Type 3 goes to channel 3 and type 4 to channel 2.
        if(type==1){
            shareHelper.share(shareBean, 0);
        }else if(type==2){
            shareHelper.share(shareBean, 1);
        }else if(type==3){
            shareHelper.share(shareBean, 3);
        }else if(type==4){
            shareHelper.share(shareBean, 2);
        }
        shareDone=true;
        SharedPreferences settings = getSharedPreferences("share", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("shareId", type);
        editor.commit();
        if (anchorLive != null) {
            startLiveSession();
        }
    }
    @Override
    public void cancelLive() {
        finish();
    }
    final void showImageResource(int resId) {
        // Negative resource ids are ignored; others are applied on the UI thread.
        if (resId >= 0) {
            runOnUiThread(new ImageVisibilityRunnable(this, resId));
        }
    }
    @Override
    public void onReset() {
        ManagerDialog dialog = new ManagerDialog(this);
        // Opens the room manager sheet for this room at the bottom of the screen; it closes on
        // back or an outside touch.
        dialog.setRoomIdAndLoad(roomId + "");
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void showTipsString(String tips) {
        runOnUiThread(new ToastRunnable(this, tips));
    }

    @Override
    public void onResult(int result, String tips) {
        // Upload finished: loading is hidden, and the result and tips go to messageHandler as
        // message 2.
        hideLoading();
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = result;
        message.obj = tips;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onProgress(int progress) {
        // Upload progress is posted as message 4 with the value in arg1.
        Message message = Message.obtain();
        message.what=4;
        message.arg1 = progress;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onTotalSize(int size) {
        // The total upload size is posted as message 3 with the value in arg1.
        Message message = Message.obtain();
        message.what=3;
        message.arg1 = size;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onHallMasterUpdate(HallMasterData hallMasterData) {

    }

    @Override
    public void jumpToRoom(int roomId, int focusStatus, String rtmp, String faceUrl, int prop, String uniqueCode,
    		String privatePrice, String token) {

    }
	@Override
	public void showRocketEffects(int rocket) {
		Log.e("sym", "wanto live showRocketEffects-->type:" + rocket);
		// The rocket type is handed to ShareDialogRefreshTask on the UI thread.
		runOnUiThread(new ShareDialogRefreshTask(this, rocket));
	}
	@Override
	public void openTreasureBox(final String json) {
		// The raw JSON is handed to TreasurePrizeTask on the UI thread.
		runOnUiThread(new TreasurePrizeTask(this, json));
	}
	@Override
    public void sendThumbup() {

    }
	final void showConnectErrorDialog(){
		// Push and capture stop on every call, even when the dialog is already up or the screen is
		// no longer active.
		StartVideo.getInstance().StopPush();
		CameraManager.getInstance().stopCapture();
        // Built once, not cancellable; its only button runs DismissExitClickListener.
        if(networkErrorDialog==null){
            networkErrorDialog = new ButtonDialog(this);
            networkErrorDialog.setCancelable(false);
            networkErrorDialog.setCanceledOnTouchOutside(false);
            networkErrorDialog.setMessage("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u91cd\u65b0\u76f4\u64ad");
            networkErrorDialog.setPositiveButton(getResources().getString(R.string.ok), new DismissExitClickListener(this));
        }
        // Shown only while active and not already showing; a show failure, such as a window that
        // is gone, is logged.
        if(active && !networkErrorDialog.isShowing()){
            try{
                networkErrorDialog.show();
            }catch (Exception e){
                Log.e("sym", e.getMessage(), e);
            }
        }
    }
	/**
	 * A non-retry failure ends in the error dialog. A retry re-pushes to the launch rtmp address
	 * while the activity is active and that address is not empty.
	 */
	@Override
	public void pushFail(boolean isRetry) {
		Log.e("sym", "pushFail -- > repush again--flag:"+isRetry);
		if (!isRetry) {
			showConnectErrorDialog();
		}else{
			if (active) {
				if (!TextUtils.isEmpty(rtmpUrl)) {
					
					// Retries use SetMode(false) and the launch address, never anchorLive's
					// address.
					StartVideo.getInstance().SetMode(false);
					StartVideo.getInstance().PushFlow(rtmpUrl, true);
				}
			}
		}
	}
	public void queueGLEvent(Runnable r) {
		// Lets the helper classes queue work on the cocos2d-x GL thread.
		cocosView.queueEvent(r);
	}

	/**
	 * Ends the stream without a screen (WantToLiveFinishRunnable): the push and the camera capture
	 * stop.
	 */
	static void finishLive() {
		StartVideo.getInstance().StopPush();
		CameraManager.getInstance().stopCapture();
	}

	/** Reloads the room's state from the server (WantToLiveRefreshRunnable). */
	final void refreshLive() {
		pollSubRooms();
	}

	/**
	 * Picks the live up again once the screen is back (WantToLiveResumeRunnable): the room is
	 * re-entered, or the connection error shown, and a paused recording restarts. Nothing happens
	 * before the live has started.
	 */
	final void resumeLive() {
		if (anchorLive == null) {
			return;
		}
		if (ConnectionManager.getInstance().getState() != ConnectionState.CONNECTED) {
			showConnectErrorDialog();
		} else {
			sendEnterRoomPacket();
		}
		// A recording paused while the screen was away starts again.
		if (recordingActive) {
			startRecording();
		}
	}

}
