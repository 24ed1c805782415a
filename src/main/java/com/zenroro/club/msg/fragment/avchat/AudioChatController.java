/*
 * Drives the audio-call screen. onCallStateChange first binds the views under rootView. It then
 * fills in the peer's avatar, name and tip, starts the timer, and sets which panels show for the
 * outgoing, incoming, audio-to-video invite and connected AUDIO states. onClick routes taps to the
 * AVChatOperator (accept, reject, hang up, switch to video), to mute and speaker toggles on
 * AVChatManager, to a gift popup, or to shrinking the call into AVChatController's floating
 * window. The speaker, mute and timer base are saved in the CallManager singleton when the call
 * shrinks, and the AUDIO state reads them back. In AUDIO, a Handler posts hideControlsRunnable
 * after 5000 ms; fadeOutControls animates the three call controls to transparent and
 * onChatTypeChanged restores them.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.RoundImageView;
import com.zenroro.club.msg.fragment.state.CallState;
import com.zenroro.club.msg.fragment.session.CallManager;
import com.netease.nim.uikit.RechargeHelper;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.popuwindow.GiftPopuWindow;
import com.netease.nim.uikit.viewinterface.OnGiftSendListener;
import com.netease.nim.uikit.viewinterface.SmallerWindowListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AudioChatController implements View.OnClickListener {
    /**
     * Supplies the peer account and owns the floating window used when the call is minimized.
     */
    private AVChatController avChatController;
    /**
     * Receives the accept, reject, hang-up and switch-to-video requests raised by the buttons.
     */
    private AVChatOperator callActions;
    private View rootView;
    private Context context;
    private View audioContainer;
    private ImageView portraitContainer;
    private View receiveButton;
    private View refuseButton;
    private CheckBox speakerCheckBox;
    private CheckBox micCheckBox;
    private View sendGiftButton;
    private TextView nicknameText;
    private TextView topTipsText;
    private ImageView portraitImage;
    private View switchToVideoButton;
    private View videoSwitchContainer;
    private TextView switchVideoTipsText;
    private View switchToVideoSure;
    private View switchToVideoCancel;
    private TextView coinTipText;
    private RoundImageView avatarImage;
    private TextView receptCoinTipsText;
    private View audioLayout;
    private View bottomLayout;
    /**
     * needKF decides, from the peer bean's sex label and the target user's sex, whether a coin tip
     * is shown.
     */
    private RechargeHelper rechargeHelper;

    /**
     * Set at the end of initViews, so views are looked up and listeners attached once; onCallEnd
     * checks it before touching the timer.
     */
    private boolean initialized = false;

    /**
     * Only stores collaborators; the view fields stay null until the first in-call state reaches
     * initViews.
     */
    public AudioChatController(Context context, View rootView, AVChatOperator callActions,
                               SmallerWindowListener windowListener, AVChatController avChatController, OnGiftSendListener onGiftSendListener) {
        this.rootView = rootView;
        this.context = context;
        this.callActions = callActions;
        this.avChatController = avChatController;
        this.windowListener = windowListener;
        rechargeHelper = new RechargeHelper();
        this.giftSendListener = onGiftSendListener;
    }

    /**
     * Applies one call state: state-specific content first, then panel visibility through
     * updateButtons. Views are bound only when CallState.isInCallView accepts the state; for other
     * states updateButtons hides rootView.
     */
    public void onCallStateChange(CallState callState) {
        if (CallState.isInCallView(callState)) {
            initViews();
        }
        switch (callState) {
            case OUTGOING_AUDIO_CALLING:
                hideSwitchButton(false);
                refreshUserInfo();
                showTip("等待对方接听");
                break;
            case INCOMING_AUDIO_CALLING:
                hideSwitchButton(false);
                refreshUserInfo();
                showTip("邀请与你语音聊天");
                break;
            case INCOMING_AUDIO_TO_VIDEO:
                refreshUserInfo();
                showTip("邀请你视频聊天");
                break;
            case AUDIO:
                Log.i("lhq", CallManager.getInstance().isSpeakerOn() + "");
                Log.i("lhq", CallManager.getInstance().isMicMuted() + "");
                // Re-applies the speaker and mute values saved in CallManager, such as those saved
                // when the call shrank to the floating window, so the engine matches the check
                // boxes set below.
                AVChatManager.getInstance().setSpeaker(CallManager.getInstance().isSpeakerOn());
                AVChatManager.getInstance().muteLocalAudio(CallManager.getInstance().isMicMuted());

                refreshUserInfo();
                hideSwitchButton(true);
                // The timer base comes from CallManager's saved start time, so a restored call
                // keeps counting from its start instead of from zero.
                setTimerVisible(true);
                showTip("与" + NimUserInfoCache.getInstance().getUserDisplayName(avChatController.getPeerAccount()) + "语音通话中");

                // The check boxes mirror the saved state; when the checked state changes,
                // setChecked runs the listeners attached in initViews.
                if (CallManager.getInstance().isSpeakerOn()) {
                    speakerCheckBox.setChecked(true);
                } else {
                    speakerCheckBox.setChecked(false);
                }

                if (CallManager.getInstance().isMicMuted()) {
                    micCheckBox.setChecked(true);
                } else {
                    micCheckBox.setChecked(false);
                }
                // The controls stay visible for 5000 ms after connecting, then
                // hideControlsRunnable runs; onChatTypeChanged clears and re-posts this delay.
                handler.postDelayed(hideControlsRunnable, 5000);
                break;
            default:
                break;
        }
        updateButtons(CallState.isInCallView(callState), callState);
    }

    /**
     * Sets panel visibility per state. When show is false only rootView is hidden, and the inner
     * panels keep their previous visibility. States other than these four leave the inner panels
     * untouched.
     */
    private void updateButtons(boolean show, CallState callState) {
        rootView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (callState == CallState.OUTGOING_AUDIO_CALLING) {
                audioContainer.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                videoSwitchContainer.setVisibility(View.GONE);
                // Outgoing: the caller's coin tip goes on coinTipText.
                updateCoinTip(true);
            } else if (callState == CallState.INCOMING_AUDIO_CALLING) {
                audioContainer.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomReceptView.setVisibility(View.VISIBLE);
                videoSwitchContainer.setVisibility(View.GONE);
                coinTipText.setVisibility(View.GONE);
                // Incoming: coinTipText is hidden first, and updateCoinTip(false) may show the
                // amount on receptCoinTipsText instead.
                updateCoinTip(false);
            } else if (callState == CallState.INCOMING_AUDIO_TO_VIDEO) {
                audioContainer.setVisibility(View.GONE);
                coinTipText.setVisibility(View.GONE);
                videoSwitchContainer.setVisibility(View.VISIBLE);
            } else if (callState == CallState.AUDIO) {
                audioContainer.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);
                videoSwitchContainer.setVisibility(View.GONE);
                coinTipText.setVisibility(View.GONE);
                bottomReceptView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Computes the coin amount from ToUserCache and writes it back with setNeedRecharge before
     * showing it. With a bean whose sweet level is at least 1, the stored amount is multiplied by
     * the bean's rate and truncated toward zero: 100 with rate 0.8 gives 80. With no bean, or a
     * level below 1, the stored amount is used unchanged. The result replaces the stored value, so
     * a later call starts from 80.
     */
    private void updateCoinTip(boolean showBottomTip) {
        int need;
        if (ToUserCache.getInstance().getBean() != null) {
            if (ToUserCache.getInstance().getBean().getSweetLevel() >= 1) {
                need = (int) (ToUserCache.getInstance().getNeedRecharge() * Double.valueOf(ToUserCache.getInstance().getBean().getRate()));
            } else {
                need = ToUserCache.getInstance().getNeedRecharge();
            }
        } else {
            need = ToUserCache.getInstance().getNeedRecharge();
        }
        ToUserCache.getInstance().setNeedRecharge(need);
        // The tip is set and shown only when a bean exists and needKF returns true; otherwise the
        // view keeps whatever visibility it already had.
        if (showBottomTip) {
            if (ToUserCache.getInstance().getBean() != null) {
                if (rechargeHelper.needKF(ToUserCache.getInstance().getBean().getSexLabel(), ToUserCache.getInstance().getBean().getTo().getSex())) {
                    coinTipText.setText(need + "/能量");
                    coinTipText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (ToUserCache.getInstance().getBean() != null) {
                if (rechargeHelper.needKF(ToUserCache.getInstance().getBean().getSexLabel(), ToUserCache.getInstance().getBean().getTo().getSex())) {
                    receptCoinTipsText.setText(need + "/能量");
                    receptCoinTipsText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Acts only on the audio chat type. It makes the three call controls fully opaque and visible
     * again, undoing fadeOutControls, and re-arms the 5000 ms hide delay. removeCallbacks runs
     * first, so only one hide is pending. The controls must already be bound by initViews.
     */
    public void onChatTypeChanged(int chatType) {
        if (chatType == AVChatType.AUDIO.getValue()) {
            mkfButton.setAlpha(1.0f);
            speakerButton.setAlpha(1.0f);
            hangupButton.setAlpha(1.0f);
            speakerButton.setVisibility(View.VISIBLE);
            mkfButton.setVisibility(View.VISIBLE);
            hangupButton.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 5000);
        }
    }

    /**
     * Handler() binds to the Looper of the thread that builds this object, so construction must
     * happen on a thread that has one.
     */
    Handler handler = new Handler();
    Runnable hideControlsRunnable = new HideControlsRunnable(this);

    /**
     * Fades the speaker, mic and hang-up controls from opaque to transparent together over 500 ms.
     * Only the speaker animator carries FadeOutAnimatorListener; because the set starts all three
     * with the same duration, its callbacks line up with the end of the whole fade.
     */
    final void fadeOutControls() {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator animator_speaker = ObjectAnimator.ofFloat(speakerButton, "alpha", 1.0f, 0.0f);
        ObjectAnimator animator_mkf = ObjectAnimator.ofFloat(mkfButton, "alpha", 1.0f, 0.0f);
        ObjectAnimator animator_hangup = ObjectAnimator.ofFloat(hangupButton, "alpha", 1.0f, 0.0f);
        animator_speaker.addListener(new FadeOutAnimatorListener(this));
        set.play(animator_speaker).with(animator_mkf).with(animator_hangup);
        set.setDuration(500);
        set.start();
    }

    /**
     * Dispatches by view id; any id without a case is ignored. Accept is reachable from two
     * buttons and hang-up from two.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avchat_audio_refuse_recept_recept:
                callActions.onAccept();
                break;
            case R.id.avchat_audio_refuse_recept_hangup:
                callActions.onReject();
                break;
            case R.id.chat_audio_bottom_hangup_view:  //挂断
                callActions.onHangUp();
                break;
            case R.id.chat_audio_bottom_recept_view: //接听
                callActions.onAccept();
                break;
            case R.id.chatting_audio_mkf:
                toggleMute();
                break;
            case R.id.chatting_audio_ysq:
                toggleSpeaker();
                break;
            case R.id.chat_audio_smaller:
                // Minimizing works only while the call is active. The float window is shown first.
                // The speaker, mute and timer base are then saved to CallManager so the AUDIO
                // state can restore them, and windowListener is notified last.
                if(CallManager.getInstance().isCallActive()) {
                    View floatView = LayoutInflater.from(v.getContext()).inflate(R.layout.avchat_audio_windowmanager_layout, null);
                    avChatController.showFloatWindow(floatView, false);
                    CallManager.getInstance().setSpeakerOn(AVChatManager.getInstance().speakerEnabled());
                    CallManager.getInstance().setMicMuted(AVChatManager.getInstance().isLocalAudioMuted());
                    CallManager.getInstance().setCallStartTime(timer.getBase());
                    if(windowListener!=null) {
                        windowListener.currentFinish();
                    }
                }
                break;
            case R.id.chatting_audio_switch_to_video:
                // Switching to video takes two steps: this button swaps the bottom bar for the
                // confirmation panel, cancel swaps it back, and only the confirm button calls
                // onSwitchToVideo.
                setToVideoVisible(true);
                break;
            case R.id.chatting_audio_switch_to_video_cancel:
                setToVideoVisible(false);
                break;
            case R.id.chatting_audio_switch_to_video_sure:
                callActions.onSwitchToVideo();
                break;
            case R.id.chatting_audio_hangup2:
                callActions.onHangUp();
                break;
            case R.id.avchat_audio_bottom_send_gift:
                // Each tap builds a new popup and the field keeps only the latest one; the shared
                // giftSendListener receives the chosen gift.
                giftWindow = new GiftPopuWindow(rootView.getContext());
                giftWindow.setListener(giftSendListener);
                giftWindow.showAtLocation(v,Gravity.BOTTOM,0,0);
                break;
        }
    }
    /**
     * Set once in the constructor and passed to every gift popup.
     */
    OnGiftSendListener giftSendListener;

    private View minimizeButton;
    private TextView topNickNameText;
    private GiftPopuWindow giftWindow;
    private TextView topTipText;
    private View bottomHangupView;
    private View bottomReceptView;
    private Chronometer timer;
    private View bottomContainer;
    private View toVideoContainer;
    /**
     * Notified after the call shrinks to the floating window; may be null, which onClick checks.
     */
    SmallerWindowListener windowListener;

    /**
     * Looks views up once, and returns early if that is already done or rootView is null. A
     * missing id leaves a null field, and the listener calls below then throw
     * NullPointerException.
     */
    private void initViews() {
        if (initialized || rootView == null)
            return;
        topNickNameText = (TextView) rootView.findViewById(R.id.chat_audio_top_nick_name);
        topTipText = (TextView) rootView.findViewById(R.id.chat_audio_top_tip);
        bottomHangupView = rootView.findViewById(R.id.chat_audio_bottom_hangup_view);
        bottomReceptView = rootView.findViewById(R.id.chat_audio_bottom_recept_view);
        mkfButton = rootView.findViewById(R.id.chatting_audio_mkf);
        speakerButton = rootView.findViewById(R.id.chatting_audio_ysq);
        minimizeButton = rootView.findViewById(R.id.chat_audio_smaller);
        switchToVideoButton = rootView.findViewById(R.id.chatting_audio_switch_to_video);
        hangupButton = rootView.findViewById(R.id.chatting_audio_hangup2);
        toVideoContainer = rootView.findViewById(R.id.chatting_audio_to_video_container);
        switchToVideoSure = rootView.findViewById(R.id.chatting_audio_switch_to_video_sure);
        switchToVideoCancel = rootView.findViewById(R.id.chatting_audio_switch_to_video_cancel);
        timer = (Chronometer) rootView.findViewById(R.id.chat_audio_top_time);
        bottomContainer = rootView.findViewById(R.id.chatting_audio_bottom);
        audioLayout = rootView.findViewById(R.id.inclu_chatting_audio);
        bottomLayout = rootView.findViewById(R.id.inclu_chat_audio_bottom);
        coinTipText = (TextView) rootView.findViewById(R.id.common_bottom_coin_tip);

        audioContainer = rootView.findViewById(R.id.avchat_audio_container);
        portraitContainer = (ImageView) rootView.findViewById(R.id.avchat_audio_refuse_recept_container_portrait);
        videoSwitchContainer = rootView.findViewById(R.id.avchat_audio_to_video_container);
        receiveButton = rootView.findViewById(R.id.avchat_audio_refuse_recept_recept);
        refuseButton = rootView.findViewById(R.id.avchat_audio_refuse_recept_hangup);
        speakerCheckBox = (CheckBox) rootView.findViewById(R.id.cb_yangshengqi);
        micCheckBox = (CheckBox) rootView.findViewById(R.id.cb_mic);
        sendGiftButton = rootView.findViewById(R.id.avchat_audio_bottom_send_gift);
        nicknameText = (TextView) rootView.findViewById(R.id.avchat_audio_refuse_recept_container_nickname);
        topTipsText = (TextView) rootView.findViewById(R.id.avchat_audio_refuse_recept_container_top_tips);
        portraitImage = (ImageView) rootView.findViewById(R.id.avchat_audio_refuse_recept_container_portrait);
        switchVideoTipsText = (TextView) rootView.findViewById(R.id.chatting_audio_switch_to_video_tips);
        avatarImage = (RoundImageView) rootView.findViewById(R.id.appface);
        avatarImage.setBottomFlag(true);
        receptCoinTipsText = (TextView) rootView.findViewById(R.id.chat_audio_bottom_recept_coin_tips);


        // Listeners are attached only after every lookup. Because the check-box listeners are in
        // place before any state sets the boxes, the later setChecked calls in AUDIO reach them.
        micCheckBox.setOnCheckedChangeListener(micCheckedListener);
        speakerCheckBox.setOnCheckedChangeListener(speakerCheckedListener);
        sendGiftButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        bottomHangupView.setOnClickListener(this);
        bottomReceptView.setOnClickListener(this);
        mkfButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        minimizeButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        switchToVideoButton.setOnClickListener(this);
        switchToVideoSure.setOnClickListener(this);
        switchToVideoCancel.setOnClickListener(this);
        switchVideoTipsText.setText(Html.fromHtml("<font size = '30' color = '#ffffff'><big>是否中断语音聊天</big></font><br />发起视频聊天需要<font color='#ffeb45'>600币/分钟</font>"));
        // Set only after every listener is attached, so a throw above leaves initialized false and
        // the next in-call state retries the lookups.
        initialized = true;
    }

    /**
     * These three controls are the ones fadeOutControls animates and onChatTypeChanged restores.
     */
    View mkfButton;
    View speakerButton;
    View hangupButton;
    /**
     * Created at construction, before any view exists; attached in initViews.
     */
    private CompoundButton.OnCheckedChangeListener micCheckedListener = new MicCheckedListener(this);
    private CompoundButton.OnCheckedChangeListener speakerCheckedListener = new SpeakerCheckedListener(this);

    private boolean pendingFlag = false;

    /**
     * Reads the engine's current mute state and flips it, setting micCheckBox first (checked means
     * muted). If the checked state changes, setChecked also runs micCheckedListener.
     */
    final void toggleMute() {
        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            micCheckBox.setChecked(true);
            AVChatManager.getInstance().muteLocalAudio(true);
        } else {
            micCheckBox.setChecked(false);
            AVChatManager.getInstance().muteLocalAudio(false);
        }
    }

    final void toggleSpeaker() {
        // The check box takes the speaker state the toggle below sets.
        speakerCheckBox.setChecked(!AVChatManager.getInstance().speakerEnabled());
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    /**
     * Shows exactly one of the bottom controls and the switch-to-video confirmation: true shows
     * the confirmation, false restores the controls.
     */
    private void setToVideoVisible(boolean flag) {
        bottomContainer.setVisibility(flag ? View.GONE : View.VISIBLE);
        toVideoContainer.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
    /**
     * Takes the avatar URL from the user-info cache only when it has an entry for the peer
     * account. The same request is loaded into both the large portrait and the round avatar, using
     * the default drawable as placeholder and as error image.
     */
    private void refreshUserInfo() {
        String account = avChatController.getPeerAccount();
        String headUrl = "";
        if(NimUserInfoCache.getInstance().getUserInfo(account)!=null) {
            headUrl = NimUserInfoCache.getInstance().getUserInfo(account).getAvatar();
        }

        // Passing the application context ties this Glide request to the app instead of to this
        // screen's lifecycle.
        Glide.with(context.getApplicationContext()).load(headUrl).placeholder(R.drawable.default_newblogface).error(R.drawable.default_newblogface).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new a.a.a.a.c_2(rootView.getContext(), 25, 0)}).into(portraitImage);
        Glide.with(context.getApplicationContext()).load(headUrl).placeholder(R.drawable.default_newblogface).error(R.drawable.default_newblogface).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new a.a.a.a.c_2(rootView.getContext(), 25, 0)}).into(avatarImage);
        // Both name views are filled, whichever panel the current state shows.
        topNickNameText.setText(NimUserInfoCache.getInstance().getUserDisplayName(account));
        nicknameText.setText(NimUserInfoCache.getInstance().getUserDisplayName(account));
    }

    /**
     * Writes the same tip to the top bar and to the incoming-call container; only the top bar is
     * made visible here.
     */
    private void showTip(String tip) {
        topTipText.setText(tip);
        topTipText.setVisibility(View.VISIBLE);
        topTipsText.setText(tip);
    }

    /**
     * true shows the switch-to-video button; the ringing states pass false and the connected AUDIO
     * state passes true.
     */
    private void hideSwitchButton(boolean isAudio) {
        switchToVideoButton.setVisibility(isAudio ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing sets the base from CallManager before start and installs a new AudioTimeTickListener
     * each time; hiding does not stop the chronometer.
     */
    private void setTimerVisible(boolean show) {
        timer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            timer.setBase(CallManager.getInstance().getCallStartTime());
            timer.setOnChronometerTickListener(new AudioTimeTickListener(this));
            timer.start();
        }
    }

    /**
     * Stops the timer only after initViews has run, since timer is null before that; status is not
     * read here.
     */
    public void onCallEnd(int status) {
        if(initialized) {
            timer.stop();
        }
    }
}
