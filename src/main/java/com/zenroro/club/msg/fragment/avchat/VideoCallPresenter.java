/*
 * Builds the video call controls in code inside the video root the first time they are needed,
 * then switches bar visibility by call state. onCallStateChange shows the root only for video
 * states and sets the peer's display name and the state line. The accept/refuse bar shows only
 * while an incoming video call rings and the in-call bar only in VIDEO. One onClick maps each
 * button to an AVChatOperator action, except gift and minimise, which open the gift popup or hand
 * the call to the floating window.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.popuwindow.GiftPopuWindow;
import com.netease.nim.uikit.viewinterface.OnGiftSendListener;
import com.netease.nim.uikit.viewinterface.SmallerWindowListener;
import com.zenroro.club.msg.fragment.session.CallManager;
import com.zenroro.club.msg.fragment.state.CallState;

/**
 * The video call panel (counterpart of AudioChatController): peer name and state line, accept and
 * refuse while ringing, and in the call hang-up, switch camera, camera off/on, mute, gift and
 * minimise. Its views are built here inside the video root of the call layout.
 */
public class VideoCallPresenter implements View.OnClickListener {
    private final Context context;
    private final ViewGroup rootView;
    private final AVChatOperator callActions;
    private final SmallerWindowListener windowListener;
    private final AVChatController avChatController;
    private final OnGiftSendListener giftSendListener;

    private boolean initialized;
    TextView nameText;
    TextView stateText;
    Button acceptButton;
    Button refuseButton;
    Button hangUpButton;
    Button switchCameraButton;
    Button cameraButton;
    Button muteButton;
    Button giftButton;
    Button minimizeButton;
    private View incomingBar;
    private View callingBar;

    public VideoCallPresenter(Context context, View rootView, AVChatOperator callActions,
                              SmallerWindowListener windowListener, AVChatController avChatController,
                              OnGiftSendListener giftSendListener) {
        this.context = context;
        this.rootView = (ViewGroup) rootView;
        this.callActions = callActions;
        this.windowListener = windowListener;
        this.avChatController = avChatController;
        this.giftSendListener = giftSendListener;
    }

    /**
     * Each button takes an equal share of its row's width (zero width, weight 1) and sends its
     * clicks to onClick.
     */
    private Button button(ViewGroup parent, String text) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(this);
        parent.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    private void initViews() {
        if (initialized || rootView == null) {
            return;
        }
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setGravity(Gravity.CENTER_HORIZONTAL);
        nameText = new TextView(context);
        stateText = new TextView(context);
        nameText.setTextColor(0xFFFFFFFF);
        stateText.setTextColor(0xFFFFFFFF);
        top.addView(nameText);
        top.addView(stateText);
        rootView.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        LinearLayout incoming = new LinearLayout(context);
        refuseButton = button(incoming, "拒绝");
        acceptButton = button(incoming, "接听");
        LinearLayout calling = new LinearLayout(context);
        muteButton = button(calling, "静音");
        cameraButton = button(calling, "关闭摄像头");
        switchCameraButton = button(calling, "切换摄像头");
        giftButton = button(calling, "礼物");
        minimizeButton = button(calling, "缩小");
        // The hang-up button has its own row, which is never hidden here; only the incoming and
        // in-call rows are switched.
        LinearLayout hangUpBar = new LinearLayout(context);
        hangUpButton = button(hangUpBar, "挂断");
        bottom.addView(incoming);
        bottom.addView(calling);
        bottom.addView(hangUpBar);
        incomingBar = incoming;
        callingBar = calling;
        rootView.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Set last, so the flag reads true only after every view field is assigned.
        initialized = true;
    }

    public void onCallStateChange(CallState state) {
        boolean show = CallState.isVideoState(state);
        if (rootView != null) {
            rootView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (!show) {
            // Leaving video hides the root but keeps the built views for a later return.
            return;
        }
        initViews();
        // The name is looked up again on each state change, so it follows the peer the controller
        // holds now.
        nameText.setText(NimUserInfoCache.getInstance().getUserDisplayName(avChatController.getPeerAccount()));
        incomingBar.setVisibility(state == CallState.INCOMING_VIDEO_CALLING ? View.VISIBLE : View.GONE);
        callingBar.setVisibility(state == CallState.VIDEO ? View.VISIBLE : View.GONE);
        // Any other state leaves the state line as it was.
        switch (state) {
            case OUTGOING_VIDEO_CALLING:
                stateText.setText("等待对方接听");
                break;
            case INCOMING_VIDEO_CALLING:
                stateText.setText("邀请你视频聊天");
                break;
            case VIDEO_CONNECTING:
                stateText.setText("连接中");
                break;
            case VIDEO:
                stateText.setText("视频通话中");
                break;
            default:
                break;
        }
    }

    /** A touch on the call screen brings the video controls back. */
    public void updateCallState(int callType) {
        // The controls come back only once the views exist and the controller reports VIDEO; in
        // any other state the touch changes nothing.
        if (initialized && avChatController.getCallState() == CallState.VIDEO) {
            callingBar.setVisibility(View.VISIBLE);
        }
    }

    public void onCallEnd(int exitCode) {
        // Without built views there is no state line, so the end is shown only on a built panel.
        if (initialized) {
            stateText.setText("通话结束");
        }
    }

    /** The call became a video call: controls follow the engine's mute and recording state. */
    public void onVideoConnected(boolean audioMuted, boolean recording, boolean localRecording) {
        // May run before any state change, so it builds the views itself. It resets the camera
        // label to its first text. Either recording flag marks the state line; with neither, the
        // line is left as it was.
        initViews();
        muteButton.setText(audioMuted ? "取消静音" : "静音");
        cameraButton.setText("关闭摄像头");
        if (recording || localRecording) {
            stateText.setText("视频通话中(录制中)");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == acceptButton) {
            callActions.onAccept();
        } else if (v == refuseButton) {
            callActions.onReject();
        } else if (v == hangUpButton) {
            callActions.onHangUp();
        } else if (v == switchCameraButton) {
            callActions.onSwitchCamera();
        } else if (v == cameraButton) {
            callActions.onToggleVideoMute();
            // The label flips from its own current text, not from the engine, so it assumes each
            // click toggled the camera. onVideoConnected resets it.
            cameraButton.setText("关闭摄像头".contentEquals(cameraButton.getText()) ? "打开摄像头" : "关闭摄像头");
        } else if (v == muteButton) {
            callActions.onToggleMute();
            // Uses the same text-based flip as the camera button; onVideoConnected sets it from
            // the engine's mute flag.
            muteButton.setText("静音".contentEquals(muteButton.getText()) ? "取消静音" : "静音");
        } else if (v == giftButton) {
            GiftPopuWindow giftWindow = new GiftPopuWindow(context);
            giftWindow.setListener(giftSendListener);
            giftWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v == minimizeButton) {
            // Minimising works only during an active call; otherwise the click is ignored. The
            // floating window gets a plain text view with the peer's name, then currentFinish() is
            // called if a window listener was given.
            if (CallManager.getInstance().isCallActive()) {
                TextView small = new TextView(context);
                small.setText(NimUserInfoCache.getInstance().getUserDisplayName(avChatController.getPeerAccount()));
                avChatController.showFloatWindow(small, true);
                if (windowListener != null) {
                    windowListener.currentFinish();
                }
            }
        }
    }
}
