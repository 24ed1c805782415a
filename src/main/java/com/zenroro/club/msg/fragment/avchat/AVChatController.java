/*
 * Runs one audio or video call for the call screen. It reads call tuning options from the default
 * shared preferences into an AVChatOptionalConfig, places or answers calls through AVChatManager,
 * and keeps a single CallState that setCallState pushes to the surface, audio and video
 * presenters. User actions arrive through the AVChatOperator methods. SDK results come back
 * through small callback classes that write this object's fields, such as callAccepted and
 * callConnected. initPresenters must run before any state change, and every path that ends a call
 * goes through endSession, which resets the flags, removes the floating window, notifies the
 * activity, may show a charge summary and closes the CallManager session.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.msg.fragment.MsgConfig;
import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;
import com.zenroro.club.msg.fragment.session.CallManager;
import com.zenroro.club.msg.fragment.attachment.GiftAttachment;
import com.zenroro.club.msg.fragment.state.CallState;
import com.netease.nim.uikit.RechargeHelper;
import com.netease.nim.uikit.bean.SendGiftSuccessResponse;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.viewinterface.OnGiftSendListener;
import com.netease.nim.uikit.viewinterface.SmallerWindowListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 视、音频通话控制。
 */
public class AVChatController implements AVChatOperator, OnGiftSendListener {
    /**
     * Used for resources, window services and toasts, and cast to AVChatActivity in endSession, so
     * it must be that activity.
     */
    Context context;
    private View rootView;
    private SmallerWindowListener smallerWindowListener;
    private final CallActionCallback sessionListener;
    /**
     * Stays INVALID until onIncomingCall or startOutgoingCall picks a calling state; onAccept and
     * onReject switch on it.
     */
    private CallState callState = CallState.INVALID;

    private long callStartTime = 0;

    public boolean chatActive = false;

    /**
     * Set to true by AcceptCallCallback on a successful accept and cleared in endSession.
     */
    public boolean callConnected = false;
    /**
     * Mirrors whether local video was muted by onToggleVideoMute; endSession and onVideoConnected
     * set it back to false.
     */
    private boolean videoMuted = false;
    /**
     * Set by AcceptCallCallback and AVChatActivity.onCallEstablished, cleared in endSession; it decides whether
     * hang-up uses exit code 2 or 20 and whether mute toggles.
     */
    public AtomicBoolean callAccepted = new AtomicBoolean(false);

    // surface
    private SurfacePresenter surfacePresenter;
    // audio
    private AudioChatController audioPresenter;
    // video
    private VideoCallPresenter videoPresenter;
    /**
     * Built once in the constructor and passed unchanged to both call() and accept(), so settings
     * apply to outgoing and incoming calls alike.
     */
    private AVChatOptionalConfig chatConfig;

    private int nsMode;
    private int videoMaxBitrate;
    private int defaultRotation;
    private int rotationFixedOffset;

    Chronometer audioTimeView;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean cropVideo;
    private boolean videoRotation;
    private int videoQuality;
    private boolean recordAudioOnServer;
    private boolean recordVideoOnServer;
    private boolean defaultFrontCamera;
    private boolean callProximity;
    private int hwEncoderMode;
    private int hwDecoderMode;
    private boolean fpsReported;
    private int aecMode;
    private int agcMode;
    private boolean localRecording = false;
    private RechargeHelper rechargeHelper;

    /**
     * Presenters are not created here; initPresenters must be called before any call starts,
     * because setCallState uses them without null checks. Settings are loaded before
     * initChatConfig because the config is built from those fields.
     */
    public AVChatController(Context context, View rootView, CallActionCallback sessionListener, SmallerWindowListener smallerWindowListener, Cocos2dxGLSurfaceView glSurfaceView) {
        this.context = context;
        this.rootView = rootView;
        this.sessionListener = sessionListener;
        this.chatConfig = new AVChatOptionalConfig();
        this.smallerWindowListener = smallerWindowListener;
        this.glSurfaceView = glSurfaceView;
        rechargeHelper = new RechargeHelper();

        loadSettings(PreferenceManager.getDefaultSharedPreferences(context));
        initChatConfig();
        observeMessages(true);
    }

    /**
     * List preferences store numbers as strings, so each is parsed with Integer.parseInt; the
     * defaults "0" and "2" select the auto and platform-priority choices in initChatConfig.
     */
    private void loadSettings(SharedPreferences pref) {
        cropVideo = pref.getBoolean(context.getString(R.string.nrtc_setting_vie_crop_key), true);
        videoRotation = pref.getBoolean(context.getString(R.string.nrtc_setting_vie_rotation_key), true);
        videoQuality = Integer.parseInt(pref.getString(context.getString(R.string.nrtc_setting_vie_quality_key), "0"));
        recordAudioOnServer = pref.getBoolean(context.getString(R.string.nrtc_setting_other_server_record_audio_key), false);
        recordVideoOnServer = pref.getBoolean(context.getString(R.string.nrtc_setting_other_server_record_video_key), false);
        defaultFrontCamera = pref.getBoolean(context.getString(R.string.nrtc_setting_vie_default_front_camera_key), true);
        callProximity = pref.getBoolean(context.getString(R.string.nrtc_setting_voe_call_proximity_key), false);
        hwEncoderMode = Integer.parseInt(pref.getString(context.getString(R.string.nrtc_setting_vie_hw_encoder_key), "0"));
        hwDecoderMode = Integer.parseInt(pref.getString(context.getString(R.string.nrtc_setting_vie_hw_decoder_key), "0"));
        fpsReported = pref.getBoolean(context.getString(R.string.nrtc_setting_vie_fps_reported_key), true);
        aecMode = Integer.parseInt(pref.getString(context.getString(R.string.nrtc_setting_voe_audio_aec_key), "2"));
        agcMode = Integer.parseInt(pref.getString(context.getString(R.string.nrtc_setting_voe_audio_agc_key), "2"));
        nsMode = Integer.parseInt(pref.getString(context.getString(R.string.nrtc_setting_voe_audio_ns_key), "2"));

        String maxBitrate = pref.getString(context.getString(R.string.nrtc_setting_vie_max_bitrate_key), "0");
        // isDigitsOnly returns true for an empty string, hence the separate isEmpty test; "512"
        // gives 512, while "" or "12k" both fall back to 0.
        videoMaxBitrate = Integer
                .parseInt(!TextUtils.isDigitsOnly(maxBitrate) || TextUtils.isEmpty(maxBitrate) ? 0 + "" : maxBitrate);

        String defRotation = pref.getString(context.getString(R.string.nrtc_setting_other_device_default_rotation_key),
                "0");
        defaultRotation = Integer
                .parseInt(!TextUtils.isDigitsOnly(defRotation) || TextUtils.isEmpty(defRotation) ? 0 + "" : defRotation);
        String rotationOffset = pref
                .getString(context.getString(R.string.nrtc_setting_other_device_rotation_fixed_offset_key), "0");
        rotationFixedOffset = Integer.parseInt(
                !TextUtils.isDigitsOnly(rotationOffset) || TextUtils.isEmpty(rotationOffset) ? 0 + "" : rotationOffset);
    }

    private void initChatConfig() {
        // The chain sets every basic video and recording option before the optional bitrate and
        // the mode switches below add to the same config.
        chatConfig.enableCallProximity(true).enableVideoCrop(cropVideo).enableVideoRotate(false)
                .enableServerRecordAudio(recordAudioOnServer).enableServerRecordVideo(recordVideoOnServer)
                .setDefaultFrontCamera(defaultFrontCamera).setVideoQuality(videoQuality).enableVideoFpsReported(fpsReported)
                .setDefaultDeviceRotation(defaultRotation).setDeviceRotationFixedOffset(rotationFixedOffset);

        // A value of 0 leaves the SDK's own bitrate limit; a value such as 512 is scaled by 1024
        // to 524288 before being passed on.
        if (videoMaxBitrate > 0) {
            chatConfig.setVideoMaxBitrate(videoMaxBitrate * 1024);
        }

        // Each mode switch maps 0, 1 and 2 to disabled, SDK built-in and platform built-in; any
        // other stored number skips the setter and leaves the SDK default.
        switch (aecMode) {
        case 0:
            chatConfig.setAudioEffectAECMode("audio_effect_mode_disable");
            break;
        case 1:
            chatConfig.setAudioEffectAECMode("audio_effect_mode_sdk_builtin_priority");
            break;
        case 2:
            chatConfig.setAudioEffectAECMode("audio_effect_mode_platform_builtin_priority");
            break;
        }
        switch (agcMode) {
        case 0:
            chatConfig.setAudioEffectAGCMode("audio_effect_mode_disable");
            break;
        case 1:
            chatConfig.setAudioEffectAGCMode("audio_effect_mode_sdk_builtin_priority");
            break;
        case 2:
            chatConfig.setAudioEffectAGCMode("audio_effect_mode_platform_builtin_priority");
            break;
        }

        switch (nsMode) {
        case 0:
            chatConfig.setAudioEffectNSMode("audio_effect_mode_disable");
            break;
        case 1:
            chatConfig.setAudioEffectNSMode("audio_effect_mode_sdk_builtin_priority");
            break;
        case 2:
            chatConfig.setAudioEffectNSMode("audio_effect_mode_platform_builtin_priority");
            break;
        }

        // Codec modes: 0 is automatic, 1 forces software and 2 forces hardware, for the encoder
        // here and the decoder below.
        switch (hwEncoderMode) {
        case 0:
            chatConfig.setVideoEncoderMode("media_codec_auto");
            break;
        case 1:
            chatConfig.setVideoEncoderMode("media_codec_software");
            break;
        case 2:
            chatConfig.setVideoEncoderMode("media_codec_hardware");
            break;
        }
        switch (hwDecoderMode) {
        case 0:
            chatConfig.setVideoDecoderMode("media_codec_auto");
            break;
        case 1:
            chatConfig.setVideoDecoderMode("media_codec_software");
            break;
        case 2:
            chatConfig.setVideoDecoderMode("media_codec_hardware");
            break;
        }
        chatConfig.enableAudienceRole(false);
    }

    /**
     * The window is built only while floatWindowManager is null, so repeated calls with a manager
     * already set do nothing. The given view is placed inside the inflated float layout.
     */
    public  void showFloatWindow(View view, boolean isVideo) {
        if (floatWindowManager == null) {
            int screenWidth = ScreenUtil.getDisplayWidth();
            floatLayoutParams = new WindowManager.LayoutParams();
            floatWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            // TYPE_APPLICATION_OVERLAY is required from API 26; older releases use TYPE_TOAST.
            floatLayoutParams.type = android.os.Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;

            floatLayoutParams.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_FOCUSABLE lets key input keep going to the app behind the floating window.
            floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            floatLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            floatLayoutParams.x =  0;
            floatLayoutParams.y =  50;
            // Sizes are in pixels: 200 by 300 for video and a 230 square for the audio timer,
            // anchored top right and 50 pixels down.
            if(isVideo) {
                floatLayoutParams.width = 200;
                floatLayoutParams.height = 300;
            }else{
                floatLayoutParams.width = 230;
                floatLayoutParams.height = 230;
            }
            floatView = (FrameLayout) (LayoutInflater.from(context.getApplicationContext())).inflate(R.layout.avchat_float_layout, null);
            floatView.addView(view);

            floatWindowManager.addView(floatView,floatLayoutParams);

            // The video window gets a close button; the audio window instead shows a running timer
            // based on the call start time from CallManager, and its close button is gone so that a
            // tap anywhere on it reopens the call.
            if(isVideo) {
                closeButton = floatView.findViewById(R.id.windrowmanager_close);
                closeButton.setOnClickListener(new CloseButtonListener(this));
            }else{
                floatView.findViewById(R.id.windrowmanager_close).setVisibility(View.GONE);
                audioTimeView = (Chronometer) floatView.findViewById(R.id.windowmanager_audio_time);
                audioTimeView.setBase(CallManager.getInstance().getCallStartTime());
                audioTimeView.setOnChronometerTickListener(new ChronometerTickListener(this));
                audioTimeView.start();
            }

            // The touch listener gets the screen width measured above, and the click listener
            // reopens the call in the matching audio or video mode.
            floatView.setOnTouchListener(new FloatWindowTouchListener(this, screenWidth));

            floatView.setOnClickListener(new CallWindowClickListener(this, isVideo));
        }
    }

    /** Stops the audio window's timer, if there is one, and removes the floating view. */
    void removeFloatWindow() {
        if (audioTimeView != null) {
            audioTimeView.stop();
        }
        floatWindowManager.removeView(floatView);
    }

    /**
     * Floating-window state shared with removeFloatWindow, endSession and the listener classes,
     * which all reach it through this controller.
     */
    WindowManager floatWindowManager;
    FrameLayout floatView;
    View closeButton;
    WindowManager.LayoutParams floatLayoutParams;
    /**
     * Must run before the first setCallState. It marks AudioHelper as in a call and binds each
     * presenter to its own part of rootView, passing this controller as operator and gift
     * listener.
     */
    public boolean initPresenters() {
        AudioHelper.getInstance().setInCall(true);
        audioPresenter = new AudioChatController(context, rootView.findViewById(R.id.avchat_audio_layout), this,
                smallerWindowListener, this, this);
        videoPresenter = new VideoCallPresenter(context, rootView.findViewById(R.id.chat_video_container_layout), this,
                smallerWindowListener, this, this);
        surfacePresenter = new SurfacePresenter(context, this, rootView.findViewById(R.id.avchat_surface_layout));
        return true;
    }

    /**
     * Recharge popup state; rechargeWindowManager being non-null means a popup is showing, and
     * hideRechargePopupTask resets it to null.
     */
    View rechargeView;
    WindowManager rechargeWindowManager;
    AVChatData chatData;
    WindowManager.LayoutParams rechargeLayoutParams;

    private String peerAccount;

    /**
     * Created on the constructing thread's looper; it only delays the hiding of the recharge
     * popup.
     */
    private Handler handler = new Handler();
    // 远端incoming来电
    public void onIncomingCall(AVChatData chatData) {
        // The call data and the peer account are kept so that getPeerAccount and later gift
        // messages know the other side.
        this.chatData = chatData;
        peerAccount = chatData.getAccount();
        // The gift request of the call reads the peer from ToUserCache.
        ToUserCache.getInstance().setToUid(peerAccount);
        AVChatHelper.getInstance().play(SoundType.RING);
        if(chatData.getChatType() == AVChatType.AUDIO){
            setCallState(CallState.INCOMING_AUDIO_CALLING);
        }else{
            setCallState(CallState.INCOMING_VIDEO_CALLING);
        }
    }

    // 本地呼叫对方
    public void startOutgoingCall(String account, AVChatType callType) {

        // A progress dialog opens before the SDK call is placed; nothing in this method closes it.
        DialogMaker.showProgressDialog(context,null);

        // 播放拨号提示音
        AVChatHelper.getInstance().play(SoundType.CONNECTING);
        peerAccount = account;
        ToUserCache.getInstance().setToUid(account);
        if (callType == AVChatType.AUDIO) {
            setCallState(CallState.OUTGOING_AUDIO_CALLING);
        } else {
            setCallState(CallState.OUTGOING_VIDEO_CALLING);
        }

        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        notifyOption.extendMessage = "extra_data";
        // 音视频通话
        AVChatManager.getInstance().call(account, callType, chatConfig, notifyOption,new CallStartCallback(this));
    }

    /**
     * Every state change reaches all three presenters in the same order, so each UI part always
     * reflects the same state.
     */
    public void setCallState(CallState state) {
        callState = state;
        surfacePresenter.onCallStateChange(state);
        audioPresenter.onCallStateChange(state);
        videoPresenter.onCallStateChange(state);
    }

    /**
     * 挂断通话
     * @param exitCode 挂断原因
     */
    private void hangUpCall(final int exitCode) {
        // Only exit codes 2, 19 and 20 also send an SDK hang-up; other codes tear the call down
        // locally only. onHangUp passes 2 once accepted and 20 before.
        if (exitCode == 2 || exitCode == 19 || exitCode == 20) {
            AVChatManager.getInstance().hangUp(new HangupCallback(this));
        }

        endSession(exitCode);
        AVChatHelper.getInstance().stop();
    }

    /**
     * Presenter null checks allow this to run even when initPresenters never did, for example from
     * a failed accept callback.
     */
    public void endSession(int exitCode) {

        if (audioPresenter != null) {
            audioPresenter.onCallEnd(exitCode);
        }
        if (videoPresenter != null) {
            videoPresenter.onCallEnd(exitCode);
        }

        // Resetting these flags means a later call starts unaccepted, connected false and with
        // video unmuted.
        callAccepted.set(false);
        callConnected = false;
        videoMuted = false;
        // A minimised call's floating window goes with the call, as a tap on it would take it away.
        if (floatView != null && floatView.getParent() != null) {
            removeFloatWindow();
        }
        ((AVChatActivity)context).onCallClosed();

        Log.i("avchat_debug",String.valueOf(ToUserCache.getInstance().getBean()) + "===ischatted===" + CallManager.getInstance().isChatted());
        // The summary popup appears only when a peer bean is cached, its sex label is 1 and
        // CallManager reports the call as chatted.
        if((ToUserCache.getInstance().getBean() != null) && ToUserCache.getInstance().getBean().getSexLabel() == 1 && CallManager.getInstance().isChatted()){
            showRechargePopup();
        }
        CallManager.getInstance().closeSession();
        Log.i("avchat_debug","closeSession");
        sessionListener.onAction();

    }

    /**
     * Runs 2500 ms after the popup is shown; nulling the manager lets the next showRechargePopup
     * build a new popup.
     */
    Runnable hideRechargePopupTask = new Runnable() {
        @Override
        public void run() {
            if(rechargeWindowManager != null && rechargeView != null){
                rechargeWindowManager.removeView(rechargeView);
                rechargeWindowManager = null;
            }
        }
    };

    /**
     * Shows a 150-pixel strip at the top of the screen with the call's charge. A user of gender 1
     * sees the cost as needRecharge times charged minutes, for example 10 times 3 is 30. Others
     * see what they earned, for example beanRate 0.5 times 10 times 3, cast to int, gives 15.
     */
    private void showRechargePopup(){
        if(rechargeWindowManager == null){
            int screenWidth = ScreenUtil.getDisplayWidth();
            rechargeLayoutParams = new WindowManager.LayoutParams();
            rechargeWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            rechargeLayoutParams.type = android.os.Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
            rechargeLayoutParams.format = PixelFormat.RGBA_8888;
            rechargeLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            rechargeLayoutParams.gravity = Gravity.TOP;
            rechargeLayoutParams.windowAnimations = R.style.AnimTopIn;
            rechargeLayoutParams.x =  0;
            rechargeLayoutParams.y =  0;
            rechargeLayoutParams.height = 150;
            rechargeView = (LayoutInflater.from(context.getApplicationContext())).inflate(R.layout.avchat_recharge_sum_popu_layout, null);
            TextView rechargeContent = (TextView) rechargeView.findViewById(R.id.tv_avchat_recharge_content);
            // With no cached bean or recipient the popup is still added, but with the layout's
            // default text.
            if(ToUserCache.getInstance().getBean() != null && ToUserCache.getInstance().getBean().getTo() != null) {
                if (UserSession.getInstance().getGender() == 1) {
                    rechargeContent.setText("通话结束,共消费" +  ToUserCache.getInstance().getNeedRecharge() * getChargedMinutes() + "能量");
                } else if(ToUserCache.getInstance().getBean() != null){
                    rechargeContent.setText("通话结束,共获得" + (int)(ToUserCache.getInstance().getBean().getBeanRate() * ToUserCache.getInstance().getNeedRecharge() * getChargedMinutes()) + "恋爱豆");
                }
            }

            rechargeWindowManager.addView(rechargeView,rechargeLayoutParams);

            handler.postDelayed(hideRechargePopupTask, 2500);
        }
    }

    // 按开始计时的分钟数计费，不足一分钟按一分钟计
    private int getChargedMinutes(){
        // A new Chronometer with the call start as base formats the elapsed time as text, and that
        // text is parsed back into minutes.
        Chronometer chronometer = new Chronometer(context);
        chronometer.setBase(CallManager.getInstance().getCallStartTime());
        // The text is MM:SS, or H:MM:SS from one hour on.
        String[] fields = chronometer.getText().toString().split(":");
        // With three fields the hours become minutes: "1:02:30" gives 60 plus 2, so 62; "04:10"
        // gives 4.
        int minutes = fields.length > 2 ? Integer.valueOf(fields[0]) * 60 + Integer.valueOf(fields[1]) : Integer.valueOf(fields[0]);
        // Every started minute is charged: 62 becomes 63, and "00:30" gives 1.
        return minutes + 1;
    }
    //消息接收观察者
    Observer<List<IMMessage>> messageObserver = new GiftMessageObserver(this);

    public void observeMessages(boolean enable) {
        // True registers the gift observer for incoming IM messages and false removes it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, enable);
    }

    private void sendGiftRequest(String toUid, final String giftId){
        Map<String, String> map = AuthParams.buildAuthParams();
        map.put("touid", toUid);
        map.put("giftID", giftId);
        // The authentication parameters from AuthParams are sent together with the recipient and
        // gift id, and the reply updates the cached coin balance through SendGiftCallback.
        ApiClient.post(ServerConfig.buildUrl("/live/gift/im_send_gift"), new RequestParams(map), new SendGiftCallback(this, SendGiftSuccessResponse.class));
    }

    @Override
    public void sendGift(String giftId, String giftName){
        GiftAttachment attachment = new GiftAttachment();
        attachment.setGiftId(giftId);
        // Without a cached peer bean the sex label defaults to 1.
        attachment.setSexLabel(ToUserCache.getInstance().getBean() != null ? ToUserCache.getInstance().getBean().getSexLabel(): 1);

        IMMessage message = MessageBuilder.createCustomMessage(getPeerAccount(), SessionTypeEnum.P2P, attachment);

        NIMClient.getService(MsgService.class).sendMessage(message, false);

        // The HTTP request uses ToUserCache's uid, while the IM message above goes to
        // getPeerAccount, so both sources must name the same peer.
        sendGiftRequest(ToUserCache.getInstance().getToUid(), giftId);

        // The Cocos2d-x surface is shown first, and the gift id is then handed to its GL thread
        // through queueEvent.
        glSurfaceView.setVisibility(View.VISIBLE);
        glSurfaceView.queueEvent(new GiftIdRunnable(this, giftId));
    }

    private boolean restoreVideoMute = false;
    private boolean restoreAudioMute = false;

    // 音视频通话，点击拒绝
    private void rejectCall() {
        // Rejecting hangs up directly here because exit code 5 is not one that hangUpCall forwards
        // to the SDK.
        AVChatManager.getInstance().hangUp(new RejectCallCallback(this));
        endSession(5);
        AVChatHelper.getInstance().stop();
    }

    // 音频接听者接听视频请求，点击拒绝
    private void rejectVideoSwitch() {
        setCallState(CallState.AUDIO);
        // The audio call stays up; only the peer's video request is declined, with no result
        // callback.
        AVChatManager.getInstance().ackSwitchToVideo(false, null);
    }

    /**
     * The scene resource id is forwarded to both the audio and the video presenter.
     */
    public void updateCallState(int sceneResId){
        audioPresenter.onChatTypeChanged(sceneResId);
        videoPresenter.updateCallState(sceneResId);
    }

    private void acceptCall() {
        // Any state other than an incoming audio call is treated as video.
        if (callState == CallState.INCOMING_AUDIO_CALLING) {
            setCallState(CallState.AUDIO_CONNECTING);
        } else {
            setCallState(CallState.VIDEO_CONNECTING);
        }
        // 接听
        AVChatManager.getInstance().accept(chatConfig, new AcceptCallCallback(this));
        // 停止播放接听提示音
        AVChatHelper.getInstance().stop();
    }

    // 点击挂断
    @Override
    public void onHangUp() {
        if (callAccepted.get()) {
            // 音视频接通以后挂断
            hangUpCall(2);
        } else {
            // 主动取消
            hangUpCall(20);
        }
    }

    // 点击拒绝
    @Override
    public void onReject() {
        // Rejection only applies while ringing or connecting; in any other state the tap is
        // ignored.
        switch (callState) {
            case INCOMING_AUDIO_CALLING:
            case AUDIO_CONNECTING:
                rejectCall();
                break;
            case INCOMING_AUDIO_TO_VIDEO:
                rejectVideoSwitch();
                break;
            case INCOMING_VIDEO_CALLING:
            case VIDEO_CONNECTING:
                rejectCall();
                break;
            default:
                break;
        }
    }

    // 点击接听
    @Override
    public void onAccept() {
        switch (callState) {
            case INCOMING_AUDIO_CALLING:
                acceptCall();
                // acceptCall already set this state; the second call pushes the same state to the
                // presenters again.
                setCallState(CallState.AUDIO_CONNECTING);
                break;
            case INCOMING_AUDIO_TO_VIDEO:
                acceptVideoSwitch();
                break;
            case INCOMING_VIDEO_CALLING:
                acceptCall();
                setCallState(CallState.VIDEO_CONNECTING);
                break;
            default:
                break;
        }
    }

    // 切换静音
    @Override
    public void onToggleMute() {
        if (callAccepted.get()) {
            // Muting only toggles after the call is accepted; before that the tap is ignored.
            if (!AVChatManager.getInstance().isLocalAudioMuted()) {
                AVChatManager.getInstance().muteLocalAudio(true);
            } else {
                AVChatManager.getInstance().muteLocalAudio(false);
            }
        }
    }

    // 切换扬声器
    @Override
    public void onToggleSpeaker() {
        // The new speaker state is the opposite of what the SDK reports now.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    // 发起视频请求
    @Override
    public void onSwitchToVideo() {
        // The state is set before the request goes out, so the UI shows the waiting-for-video
        // screen at once.
        setCallState(CallState.OUTGOING_AUDIO_TO_VIDEO);
        AVChatManager.getInstance().requestSwitchToVideo(new SwitchToVideoCallback(this));
    }

    // 切换前后摄像头
    @Override
    public void onSwitchCamera() {
        AVChatManager.getInstance().switchCamera();
    }

    // 切换视频画面显示
    @Override
    public void onToggleVideoMute() {
        // The local flag, not the SDK, decides which way the toggle goes, and the surface
        // presenter is told so it can hide or show the local view.
        if (!videoMuted) {
            AVChatManager.getInstance().muteLocalVideo(true);
            videoMuted = true;
            surfacePresenter.onLocalVideoOff();
        } else {
            AVChatManager.getInstance().muteLocalVideo(false);
            videoMuted = false;
            surfacePresenter.onLocalVideoOn();
        }
    }

    public void onIncomingVideoRequest() {
        setCallState(CallState.INCOMING_AUDIO_TO_VIDEO);
    }

    // 音频接听者接听视频请求，点击接听
    private void acceptVideoSwitch() {
        // Accepting the switch sends a positive answer; its result goes to CallSuccessCallback.
        AVChatManager.getInstance().ackSwitchToVideo(true, new CallSuccessCallback(this));
    }

    // 显示对方画面和本地画面
    public void switchToPeer(String switchPeerAccount) {
        // The surface presenter gets both accounts so it can lay out the remote and local views.
        surfacePresenter.setPeerAccount(switchPeerAccount);
        surfacePresenter.setLocalAccount(MsgConfig.getAccount());
    }

    public void updatePeer(String currentPeerAccount) {
        surfacePresenter.setPeerAccount(currentPeerAccount);
    }

    public void refreshPeerView() {
        surfacePresenter.setLocalAccount(MsgConfig.getAccount());
    }

    // 视频通道建立
    public void onVideoConnected() {
        setCallState(CallState.VIDEO);
        // The presenter receives the SDK's mute and recording states together with this
        // controller's localRecording flag so its buttons match.
        videoPresenter.onVideoConnected(AVChatManager.getInstance().isLocalAudioMuted(), AVChatManager.getInstance().isLocalRecording(), localRecording);
        // Video left muted from before the switch is turned back on, and videoMuted is synced so
        // the next toggle goes the right way.
        if (AVChatManager.getInstance().isLocalVideoMuted()) {
            // 重新打开本地视频
            AVChatManager.getInstance().muteLocalVideo(false);
            surfacePresenter.onLocalVideoOn();
            videoMuted = false;
        }
    }

    public void pauseSurface() {
        surfacePresenter.pause();
    }

    public void resumeSurface() {
        surfacePresenter.resume();
    }

    /**
     * Each mute is undone only when its restore flag is set, and the flag is cleared so the next
     * call does nothing.
     */
    public void restoreMute() {
        if (restoreVideoMute) {
            AVChatManager.getInstance().muteLocalVideo(false);
            restoreVideoMute = false;
        }
        if (restoreAudioMute) {
            AVChatManager.getInstance().muteLocalAudio(false);
            restoreAudioMute = false;
        }
    }

    public CallState getCallState() {
        return callState;
    }


    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getPeerAccount(){
        // The account is chosen in order: the field set by onIncomingCall or startOutgoingCall,
        // then CallManager's non-empty peer account, then the account in CallManager's chat data,
        // and otherwise an empty string.
        return peerAccount != null ? peerAccount : !TextUtils.isEmpty(CallManager.getInstance().getPeerAccount()) ? CallManager.getInstance().getPeerAccount() : CallManager.getInstance().getChatData() != null && !TextUtils.isEmpty(CallManager.getInstance().getChatData().getAccount()) ? CallManager.getInstance().getChatData().getAccount() : "" ;
    }

    /**
     * Kept only through getToUid and setToUid, apart from the uid held in ToUserCache.
     */
    String toUid;

    /**
     * Cocos2d-x surface that sendGift makes visible and feeds gift ids to.
     */
    Cocos2dxGLSurfaceView glSurfaceView;
}
