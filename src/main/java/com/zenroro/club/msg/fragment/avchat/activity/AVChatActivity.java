/*
 * Runs a one-to-one audio or video call screen. onCreate reads the intent's source: 0 shows an
 * incoming call from the serialized AVChatData, 1 dials an account with a given type, and 3
 * restores a minimised call from CallSessionManager. It then builds the AVChatController and
 * registers the SDK call observers, whose events it routes back into the controller.
 * onCallEstablished may start the recharge check on delayHandler, and onCallClosed or onDestroy
 * stop it. A Cocos2dx GL surface sits above the call and is hidden once native layout is ready and
 * whenever a native animation ends. The static sIdle and sCallScreen link one screen to the next.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.bean.http.RechargeSuccessResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.msg.fragment.avchat.AVChatController;
import com.zenroro.club.msg.fragment.avchat.CallActionCallback;
import com.zenroro.club.msg.fragment.avchat.CallNotificationManager;
import com.zenroro.club.msg.fragment.session.CallSessionManager;
import com.zenroro.club.msg.fragment.state.CallState;
import com.netease.nim.uikit.RechargeHelper;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.viewinterface.SmallerWindowListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxIMMessageHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class AVChatActivity extends UI implements CallActionCallback, SmallerWindowListener, AVChatStateObserver, Cocos2dxHelper.Cocos2dxHelperListener, Cocos2dxIMMessageHelper.Cocos2dxIMMessageHelperListener {
    /**
     * Intent extra keys that onCreate reads back; the launch source is stored under the bare
     * literal "source" rather than a constant.
     */
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    private static final String key_need_recharge = "key_need_recharge";
    /**
     * Both launch methods set this to false and onDestroy sets it back to true. While it is true,
     * onCreate finishes at once, so a screen must be started through launchOutgoing or
     * launchIncoming after the last screen was destroyed.
     */
    private static boolean sIdle = true;
    /**
     * The screen that observes the current call and charges it. Minimised to the floating window,
     * it keeps both until the call ends; a screen reopened from that window (source 3) takes them
     * over.
     */
    private static AVChatActivity sCallScreen;
    /**
     * Read from key_need_recharge. When true, onCallEstablished posts the recharge check without
     * calling rechargeHelper.needKF.
     */
    private boolean needRecharge;
    private ImageView recoverImage;
    /**
     * Null when onCreate finished before building it, which is why onDestroy tests it.
     */
    AVChatController avChatController;
    /**
     * Incoming call data, read from KEY_CALL_CONFIG only for source 0.
     */
    private AVChatData callData;
    /**
     * AVChatType value of this call. Source 1 rejects anything but VIDEO or AUDIO, and source 3
     * copies the value from CallSessionManager.
     */
    int callType;
    String account;
    private String avatarUrl;
    Cocos2dxGLSurfaceView glSurfaceView;
    Cocos2dxRenderer renderer;
    private CallNotificationManager callNotificationManager;
    private CallSessionManager callSessionManager;
    /**
     * Call type the UI started with: the incoming call's own type, or for source 3 the
     * KEY_CALL_TYPE extra, which is -1 when absent.
     */
    int requestedCallType;
    private RechargeHelper rechargeHelper;
    /**
     * Set by finish() and read by notifyBackground.
     */
    private boolean finishing = false;
    /**
     * True for incoming calls (KEY_IN_CALLING); it selects showIncomingCall over dialOutgoing.
     */
    boolean inCalling = false;
    /**
     * True from onCallEstablished until onCallClosed, or restored from the session for source 3.
     * While it is true, onDestroy leaves the observers and the charge running.
     */
    boolean callEstablished = false;
    /**
     * Set in onPause so the next onResume restores the mute state through the controller; the
     * first resume skips that step.
     */
    private boolean paused = false;
    /**
     * Launch source from the intent, -1 when absent.
     */
    private int source = -1;
    Handler uiHandler = new Handler();
    /**
     * Starts the native layout poll. It is posted to uiHandler on every onResume, and
     * InitCheckRunnable reposts it until layout succeeds.
     */
    Runnable initRunnable = new InitPollRunnable(this);
    /**
     * Each observer wraps this screen; observeCallNotifications registers and removes them as one
     * set.
     */
    Observer<AVChatCalleeAckEvent> calleeAckObserver = new CalleeAckObserver(this);
    Observer<AVChatTimeOutEvent> timeoutObserver = new TimeoutObserver(this);
    Observer<Integer> autoHangUpObserver = new AutoHangUpObserver(this);
    Observer<AVChatControlEvent> controlObserver = new ControlObserver(this);
    Observer<AVChatCommonEvent> hangUpObserver = new HangUpObserver(this);
    Observer<AVChatOnlineAckEvent> onlineAckObserver = new OnlineAckObserver(this);
    String pendingText = "";
    /**
     * Runs rechargeCheckRunnable; removeRechargeCheck also drops any message with what 0 still
     * queued here.
     */
    Handler delayHandler = new Handler();
    /**
     * Posted only from onCallEstablished; a reopened screen takes it over. removeRechargeCheck
     * sets this field to null.
     */
    RechargeCheckRunnable rechargeCheckRunnable = new RechargeCheckRunnable(this);
    Observer<StatusCode> loginStatusObserver = new LoginStatusObserver(this);

    /**
     * Starts an outgoing call to account, with AVChatType value callType and launch source source.
     * SINGLE_TOP reuses a call screen already on top instead of stacking a new one.
     */
    public static void launchOutgoing(Context context, String account, int callType, int source) {
        // Cleared before the start so the new screen's onCreate passes the sIdle check.
        sIdle = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        // false sends onCreate down the dialOutgoing path.
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for the incoming call in data. When needRecharge is true, the recharge check
     * is forced once the call is established.
     */
    public static void launchIncoming(Context context, AVChatData data, int source, boolean needRecharge) {
        sIdle = false;
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_CALL_CONFIG, data);
        // true makes onCreate call showIncomingCall, which needs the data; parseCallIntent reads
        // that data only when source is 0.
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra("source", source);
        intent.putExtra(key_need_recharge, needRecharge);
        context.startActivity(intent);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Load the native library before any Cocos2dx view or renderer is created.
        loadNativeLibrary();
        this.callSessionManager = CallSessionManager.getInstance();
        this.rechargeHelper = new RechargeHelper();
        // sIdle is tested first, so parseCallIntent does not run for a stray start. An unknown
        // source, or an outgoing call type other than VIDEO or AUDIO, also closes the screen.
        if (sIdle || !parseCallIntent()) {
            finish();
            return;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.avchat_activity, null);
        setContentView(inflate);
        this.source = getIntent().getIntExtra("source", -1);
        this.inCalling = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        this.needRecharge = getIntent().getBooleanExtra(key_need_recharge, false);
        // The GL view must exist before the controller, which receives glSurfaceView.
        initGlView();
        this.avChatController = new AVChatController(this, inflate, this, this, this.glSurfaceView);
        // If the presenters fail, the screen closes before any call observer is registered.
        if (!this.avChatController.initPresenters()) {
            finish();
            return;
        }
        observeCallNotifications(true);
        // A screen reopened from the floating window takes the call over. The previous screen
        // stops observing so events reach only this one, and its recharge runnable moves here.
        if (this.source == 3 && sCallScreen != null) {
            sCallScreen.observeCallNotifications(false);
            sCallScreen.avChatController.observeMessages(false);
            this.rechargeCheckRunnable = sCallScreen.rechargeCheckRunnable;
            if (this.rechargeCheckRunnable != null) {
                // Point the carried-over runnable at this screen. If the old screen already
                // removed it, the field is null and no charge continues.
                this.rechargeCheckRunnable.activity = this;
            }
        }
        // Every screen that gets this far becomes the current one, including sources 0 and 1.
        sCallScreen = this;
        this.callNotificationManager = new CallNotificationManager(this);
        int i = this.source;
        if (i == 3) {
            this.callEstablished = this.callSessionManager.isCallEstablished();
            // The account comes from the session's pending account, else from its chat data, else
            // it is empty. For example, an empty pending account and null chat data leave account
            // empty.
            this.account = TextUtils.isEmpty(this.callSessionManager.getPendingAccount()) ? this.callSessionManager.getChatData() != null ? this.callSessionManager.getChatData().getAccount() : "" : this.callSessionManager.getPendingAccount();
            // With no KEY_CALL_TYPE extra this is -1, which is not the AUDIO value, so the video
            // branch runs.
            this.requestedCallType = getIntent().getIntExtra(KEY_CALL_TYPE, -1);
            if (this.requestedCallType == AVChatType.AUDIO.getValue()) {
                this.avChatController.setCallState(CallState.AUDIO);
            } else {
                this.avChatController.refreshPeerView();
                this.avChatController.updatePeer(this.account);
                this.avChatController.setCallState(CallState.VIDEO);
            }
        } else {
            if (this.inCalling) {
                showIncomingCall();
            } else {
                dialOutgoing();
            }
            // Incoming calls never read KEY_ACCOUNT, so the peer account comes from callData.
            if (this.account == null) {
                this.account = this.callData.getAccount();
            }
            this.callNotificationManager.setPeerAccount(this.account);
            // New calls start as not established; onCallEstablished sets the flag.
            this.callEstablished = false;
        }
        // Removed again in onDestroy. LoginStatusObserver finishes this screen when the status
        // reports wontAutoLogin.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this.loginStatusObserver, true);
        loadAvatar();
    }

    protected void loadNativeLibrary() {
        try {
            // The library name comes from the application meta-data entry
            // android.app.coc.lib_name. Any failure, including a missing entry, is only printed,
            // and onCreate carries on.
            System.loadLibrary(getPackageManager().getApplicationInfo(getPackageName(), 128).metaData.getString("android.app.coc.lib_name"));
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private void initGlView() {
        this.glSurfaceView = (Cocos2dxGLSurfaceView) findViewById(R.id.glsurfaceview_avchat);
        // Places the GL surface above the window's other content.
        this.glSurfaceView.setZOrderOnTop(true);
        this.glSurfaceView.getHolder().setFormat(-2);
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        this.glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        this.renderer = new Cocos2dxRenderer();
        this.glSurfaceView.setCocos2dxRenderer(this.renderer);
        Cocos2dxHelper.init(this);
    }

    private void resumeGl() {
        Cocos2dxIMMessageHelper.init(this);
        Cocos2dxHelper.onResume();
        // Native resume is queued to the GL thread before the view's render thread resumes.
        this.glSurfaceView.queueEvent(ResumeNativeRunnable.getInstance());
        this.glSurfaceView.onResume();
    }

    /**
     * Static bridges let the singleton Runnables queued on the GL thread call the renderer without
     * holding a screen.
     */
    static void resumeNative() {
        Cocos2dxRenderer.nativeResume();
    }

    private void pauseGl() {
        // Native release is queued before the view pauses its render thread.
        this.glSurfaceView.queueEvent(ReleaseNativeRunnable.getInstance());
        Cocos2dxHelper.onPause();
        this.glSurfaceView.onPause();
    }

    static void releaseNative() {
        Cocos2dxRenderer.nativeReleaseAll();
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.app.Activity
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Runs for touches that no child view consumed, updating the controller's state for the
        // current call type.
        this.avChatController.updateCallState(this.callType);
        return super.onTouchEvent(motionEvent);
    }

    private void loadAvatar() {
        this.recoverImage = (ImageView) findViewById(R.id.iv_recover);
        // Look up the avatar by account, or by callData's account when account is empty. A user
        // missing from NimUserInfoCache leaves avatarUrl null.
        if (TextUtils.isEmpty(this.account)) {
            if (this.callData != null && NimUserInfoCache.getInstance().getUserInfo(this.callData.getAccount()) != null) {
                this.avatarUrl = NimUserInfoCache.getInstance().getUserInfo(this.callData.getAccount()).getAvatar();
            }
        } else if (NimUserInfoCache.getInstance().getUserInfo(this.account) != null) {
            this.avatarUrl = NimUserInfoCache.getInstance().getUserInfo(this.account).getAvatar();
        }
        // The default face drawable serves as the placeholder and as the error image.
        Glide.with(this).load(this.avatarUrl).placeholder(R.drawable.default_newblogface).error(R.drawable.default_newblogface).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new a.a.a.a.a_2(this, 25)}).into(this.recoverImage);
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        this.paused = true;
        pauseGl();
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        // Marks the call notification as backgrounded unless finish() was called.
        notifyBackground();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // Clears the background mark set in onStop.
        notifyForeground();
        if (this.paused) {
            this.avChatController.restoreMute();
            this.paused = false;
        }
        // Restart the native layout poll on every resume; it reposts itself until layout succeeds.
        this.uiHandler.post(this.initRunnable);
        resumeGl();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        Log.i("avchat", "onDestroy");
        // Save the call details to CallSessionManager whether or not the call goes on.
        saveCallSession();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this.loginStatusObserver, false);
        // A screen closed while its call goes on (minimised) keeps observing and charging it.
        if (this.avChatController != null && !this.callEstablished) {
            observeCallNotifications(false);
            this.avChatController.observeMessages(false);
            removeRechargeCheck();
        }
        // Clear the background mark so a closed screen does not leave the notification marked as
        // backgrounded.
        notifyForeground();
        Log.i("avchat", "ondestroy=========" + CallSessionManager.getInstance().getStatus());
        // From here, onCreate rejects any start that does not come through a launch method.
        sIdle = true;
    }

    /**
     * The account is taken from account, else from callData. setFinished(true) is written every
     * time, while chat type and chat data are written only when callData exists.
     */
    private void saveCallSession() {
        if (!TextUtils.isEmpty(this.account)) {
            this.callSessionManager.setAccount(this.account);
        } else {
            AVChatData accountData = this.callData;
            if (accountData != null) {
                this.callSessionManager.setAccount(accountData.getAccount());
            }
        }
        this.callSessionManager.setCallType(this.callType);
        this.callSessionManager.setFinished(true);
        AVChatData chatData = this.callData;
        if (chatData != null) {
            this.callSessionManager.setChatType(chatData.getChatType().getValue());
            this.callSessionManager.setChatData(this.callData);
        }
    }

    @Override // com.netease.nim.uikit.viewinterface.SmallerWindowListener
    public void currentFinish() {
        finish();
    }

    /**
     * The back key does nothing: super is not called, so the screen stays until finish() is called
     * elsewhere.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
    }

    /**
     * Maps the launch source. 0 reads the incoming AVChatData, 1 reads account and type and
     * accepts only VIDEO or AUDIO, and 3 takes the type from CallSessionManager. Anything else
     * returns false and onCreate finishes.
     */
    private boolean parseCallIntent() {
        int intExtra = getIntent().getIntExtra("source", -1);
        if (intExtra == 0) {
            readConfigFromIntent();
            return true;
        } else if (intExtra == 1) {
            readAccountFromIntent();
            int i = this.callType;
            // A missing KEY_CALL_TYPE gives -1, which matches neither value, so the screen closes.
            return i == AVChatType.VIDEO.getValue() || i == AVChatType.AUDIO.getValue();
        } else {
            if (intExtra != 3) {
                return false;
            }
            this.callType = this.callSessionManager.getCallType();
            return true;
        }
    }

    private void readConfigFromIntent() {
        this.callData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
        // Relies on KEY_CALL_CONFIG being present; callType follows the incoming chat type.
        this.callType = this.callData.getChatType().getValue();
    }

    private void readAccountFromIntent() {
        this.account = getIntent().getStringExtra(KEY_ACCOUNT);
        this.callType = getIntent().getIntExtra(KEY_CALL_TYPE, -1);
    }

    /**
     * register true registers every call observer and register false removes them. Both directions
     * must cover the same set.
     */
    private void observeCallNotifications(boolean register) {
        // Registers this activity itself as the AVChatStateObserver, so onCallEstablished and the
        // other state callbacks below depend on this call.
        AVChatManager.getInstance().observeAVChatState(this, register);
        AVChatManager.getInstance().observeCalleeAckNotification(this.calleeAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(this.controlObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(this.hangUpObserver, register);
        AVChatManager.getInstance().observeOnlineAckNotification(this.onlineAckObserver, register);
        AVChatManager.getInstance().observeTimeoutNotification(this.timeoutObserver, register);
        AVChatManager.getInstance().observeAutoHangUpForLocalPhone(this.autoHangUpObserver, register);
    }

    private void showIncomingCall() {
        this.avChatController.onIncomingCall(this.callData);
        // The UI starts with the incoming call's own type.
        this.requestedCallType = this.callData.getChatType().getValue();
    }

    private void dialOutgoing() {
        // Without a network the screen closes before dialling.
        if (!NetworkUtil.isNetAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.avChatController.startOutgoingCall(this.account, AVChatType.typeOfValue(this.callType));
    }

    @Override // com.zenroro.club.msg.fragment.avchat.CallActionCallback
    public void onAction() {
        finish();
    }

    /**
     * Maps the join code to an end reason: 200 keeps the call, 101 ends with 19, 417 with 14, and
     * 401 or any other code with 10.
     */
    protected void handleJoinResult(int i) {
        if (i != 200) {
            if (i == 101) {
                this.avChatController.endSession(19);
            } else if (i == 401) {
                this.avChatController.endSession(10);
            } else if (i != 417) {
                this.avChatController.endSession(10);
            } else {
                this.avChatController.endSession(14);
            }
        }
    }

    void handleControlEvent(AVChatControlEvent event) {
        // A peer's request to switch to video goes to the controller. The peer's agreement
        // connects video the same way CallSuccessCallback does, and a rejection returns the UI to
        // audio with a toast.
        switch (event.getControlCommand()) {
            case SWITCH_AUDIO_TO_VIDEO:
                this.avChatController.onIncomingVideoRequest();
                return;
            case SWITCH_AUDIO_TO_VIDEO_AGREE:
                acceptVideoSwitch();
                return;
            case SWITCH_AUDIO_TO_VIDEO_REJECT:
                this.avChatController.setCallState(CallState.AUDIO);
                Toast.makeText(this, R.string.avchat_switch_video_reject, Toast.LENGTH_SHORT).show();
                return;
            // Video on and off notices pause or resume the peer surface; recording notices only
            // show a toast.
            case NOTIFY_VIDEO_OFF:
                this.avChatController.pauseSurface();
                return;
            case NOTIFY_VIDEO_ON:
                this.avChatController.resumeSurface();
                return;
            case NOTIFY_RECORD_START:
                Toast.makeText(this, "对方开始了通话录制", Toast.LENGTH_SHORT).show();
                return;
            case NOTIFY_RECORD_STOP:
                Toast.makeText(this, "对方结束了通话录制", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    /**
     * Mark video connected first, then switch the view to the controller's current peer uid.
     */
    private void acceptVideoSwitch() {
        this.avChatController.onVideoConnected();
        this.avChatController.switchToPeer(this.avChatController.getToUid());
    }

    private void notifyBackground() {
        if (this.callNotificationManager != null && !this.finishing) {
            this.callNotificationManager.setBackground(true);
        }
    }

    final void notifyForeground() {
        CallNotificationManager callNotificationManager = this.callNotificationManager;
        if (callNotificationManager != null) {
            callNotificationManager.setBackground(false);
        }
    }

    /**
     * Shows the floating small window through the notification manager; it does nothing while that
     * manager was never created.
     */
    final void showSmallWindow() {
        CallNotificationManager callNotificationManager = this.callNotificationManager;
        if (callNotificationManager != null) {
            callNotificationManager.showFloatingWindow(true);
        }
    }

    @Override // android.app.Activity
    public void finish() {
        // The flag is set before super.finish so the onStop that follows already sees it.
        this.finishing = true;
        super.finish();
    }

    /**
     * The call ended (AVChatController.endSession): the per-minute charge and the call's observers
     * stop and the ongoing call notification goes away.
     */
    public void onCallClosed() {
        removeRechargeCheck();
        observeCallNotifications(false);
        this.avChatController.observeMessages(false);
        // With callEstablished false, a later onDestroy repeats this cleanup instead of keeping
        // the observers.
        this.callEstablished = false;
        if (this.callNotificationManager != null) {
            this.callNotificationManager.showFloatingWindow(false);
        }
    }

    public void removeRechargeCheck() {
        // Cancels a pending run of the charge runnable. Setting the field to null leaves a source
        // 3 screen nothing to take over.
        this.delayHandler.removeCallbacks(this.rechargeCheckRunnable);
        this.rechargeCheckRunnable = null;
        this.delayHandler.removeMessages(0);
    }

    /**
     * Posts a chat request with the auth parameters added. toUid goes out as "touid" and cat as
     * "cat". The response is parsed as RechargeSuccessResponse by ChatMessageCallback.
     */
    public void sendChatMessage(String toUid, String cat) {
        Map<String, String> buildAuthParams = AuthParams.buildAuthParams();
        buildAuthParams.put("cat", cat);
        buildAuthParams.put("touid", toUid);
        ApiClient.post(ServerConfig.buildUrl("/im/msg/chat"), new RequestParams(buildAuthParams), new ChatMessageCallback(this, RechargeSuccessResponse.class));
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onTakeSnapshotResult(String str, boolean z, String str2) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onConnectionTypeChanged(int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onLocalRecordEnd(String[] strArr, int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onFirstVideoFrameAvailable(String str) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onVideoFpsReported(String str, int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onJoinedChannel(int i, String str, String str2) {
        // Every join result other than 200 ends the session.
        handleJoinResult(i);
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onLeaveChannel() {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onUserJoined(String str) {
        // Store the joined user's id before updating the peer, which reads it back through
        // getToUid.
        this.avChatController.setToUid(str);
        this.avChatController.updatePeer(this.avChatController.getToUid());
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onUserLeave(String str, int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onProtocolIncompatible(int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onDisconnectServer() {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onNetworkQuality(String str, int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onCallEstablished() {
        // Mark the session established first so that a later source 3 screen restores
        // callEstablished as true.
        CallSessionManager.getInstance().markCallEstablished();
        // Audio calls show the audio UI; any other type refreshes the peer view and shows video.
        if (this.callType == AVChatType.AUDIO.getValue()) {
            this.avChatController.setCallState(CallState.AUDIO);
        } else {
            this.avChatController.refreshPeerView();
            this.avChatController.setCallState(CallState.VIDEO);
        }
        this.callEstablished = true;
        this.avChatController.callAccepted.set(true);
        CallSessionManager.getInstance().setConnected(true);
        CallSessionManager.getInstance().setVideoEnabled(true);
        // The charge starts only when ToUserCache holds a bean with a target. Then needRecharge,
        // or rechargeHelper.needKF on the bean's sex label and the target's sex, decides. For
        // example, needRecharge true with no cached bean posts nothing.
        if (ToUserCache.getInstance().getBean() != null && ToUserCache.getInstance().getBean().getTo() != null && (this.needRecharge || this.rechargeHelper.needKF(ToUserCache.getInstance().getBean().getSexLabel(), ToUserCache.getInstance().getBean().getTo().getSex()))) {
            // Posted with no delay.
            this.delayHandler.post(this.rechargeCheckRunnable);
        }
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onDeviceEvent(int i, String str) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onFirstVideoFrameRendered(String str) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onVideoFrameResolutionChanged(String str, int i, int i2, int i3) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public int onVideoFrameFilter(AVChatVideoFrame frame) {
        return 0;
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public int onAudioFrameFilter(AVChatAudioFrame frame) {
        return 0;
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onAudioOutputDeviceChanged(int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onReportSpeaker(Map<String, Integer> map, int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onStartLiveResult(int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onStopLiveResult(int i) {
    }

    @Override // org.cocos2dx.lib.Cocos2dxHelper.Cocos2dxHelperListener
    public void showDialog(String str, String str2) {
    }

    @Override // org.cocos2dx.lib.Cocos2dxHelper.Cocos2dxHelperListener
    public void runOnGLThread(Runnable runnable) {
    }

    @Override // org.cocos2dx.lib.Cocos2dxIMMessageHelper.Cocos2dxIMMessageHelperListener
    public void onGiftAnimeIsOver() {
        // runOnUiThread keeps the view change on the main thread, as Android requires for views,
        // and runs it at once when already there.
        runOnUiThread(new HideGlOnGiftEndRunnable(this));
    }

    @Override // org.cocos2dx.lib.Cocos2dxIMMessageHelper.Cocos2dxIMMessageHelperListener
    public void onAudioGiftAnimeIsOver() {
        runOnUiThread(new HideGlOnAudioGiftEndRunnable(this));
    }

    @Override // org.cocos2dx.lib.Cocos2dxIMMessageHelper.Cocos2dxIMMessageHelperListener
    public void onVideoGiftAnimeIsOver() {
        runOnUiThread(new HideGlOnVideoGiftEndRunnable(this));
    }

    @Override // org.cocos2dx.lib.Cocos2dxIMMessageHelper.Cocos2dxIMMessageHelperListener
    public void onGlSurfaceViewInitCompete() {
        // The overlay is also hidden as soon as the native side reports the GL view ready.
        runOnUiThread(new HideGlOnSurfaceReadyRunnable(this));
    }
}
