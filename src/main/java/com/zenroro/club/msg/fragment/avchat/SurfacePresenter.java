/*
 * Builds two text views inside the surface root on demand and keeps their labels in step with four
 * pieces of state: peer account, local account, local camera on or off, and a pause flag. Each
 * setter stores its value and calls refresh(), which builds the views first when needed.
 * onCallStateChange shows the root only for video states and takes the peer account from the
 * controller once the call reaches VIDEO. An empty label stands for an account not yet known.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenroro.club.msg.fragment.state.CallState;

/**
 * The two video surfaces of a video call: the peer's picture full screen and the local preview
 * in a corner. The pictures come from the engine; here each surface is a view that shows whose
 * video it carries and whether that video is on.
 */
public class SurfacePresenter {
    private final Context context;
    private final AVChatController avChatController;
    private final ViewGroup surfaceRoot;
    TextView largeSurface;
    TextView smallSurface;
    private String peerAccount;
    private String localAccount;
    private boolean localVideoOn = true;
    private boolean paused;

    public SurfacePresenter(Context context, AVChatController avChatController, View surfaceRoot) {
        this.context = context;
        this.avChatController = avChatController;
        this.surfaceRoot = (ViewGroup) surfaceRoot;
    }

    private void init() {
        // Guards against building the views twice, since both setters and state changes reach
        // init(). With no root nothing is built, and refresh() returns early.
        if (largeSurface != null || surfaceRoot == null) {
            return;
        }
        largeSurface = new TextView(context);
        largeSurface.setGravity(Gravity.CENTER);
        largeSurface.setTextColor(0xFFFFFFFF);
        surfaceRoot.addView(largeSurface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        smallSurface = new TextView(context);
        smallSurface.setBackgroundColor(0xFF404040);
        smallSurface.setTextColor(0xFFFFFFFF);
        // A fixed 240 by 320 pixel box pinned to the top right corner, added after the large view
        // so it draws over it.
        surfaceRoot.addView(smallSurface, new FrameLayout.LayoutParams(240, 320, Gravity.TOP | Gravity.RIGHT));
    }

    public void onCallStateChange(CallState state) {
        boolean video = CallState.isVideoState(state);
        if (surfaceRoot != null) {
            surfaceRoot.setVisibility(video ? View.VISIBLE : View.GONE);
        }
        if (video) {
            init();
            // Fills in the peer only at a VIDEO state, and only if no one has set it earlier.
            if (state == CallState.VIDEO && peerAccount == null) {
                setPeerAccount(avChatController.getPeerAccount());
            }
            refresh();
        }
    }

    public void setPeerAccount(String account) {
        peerAccount = account;
        refresh();
    }

    public void setLocalAccount(String account) {
        localAccount = account;
        refresh();
    }

    public void onLocalVideoOff() {
        localVideoOn = false;
        refresh();
    }

    public void onLocalVideoOn() {
        localVideoOn = true;
        refresh();
    }

    public void pause() {
        paused = true;
        refresh();
    }

    public void resume() {
        paused = false;
        refresh();
    }

    public boolean isPeerVideoOn() {
        // The peer's video counts as on exactly while not paused; pause() and resume() drive it.
        return !paused;
    }

    private void refresh() {
        init();
        if (largeSurface == null) {
            return;
        }
        largeSurface.setText(peerAccount == null ? "" : (paused ? "对方已关闭摄像头" : "video:" + peerAccount));
        smallSurface.setText(localAccount == null ? "" : (localVideoOn ? "video:" + localAccount : "摄像头已关闭"));
    }
}
