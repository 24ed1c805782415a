/*
 * Tapping the floating call window reopens the full call screen for the same peer through
 * AVChatActivity.launchOutgoing, passing 2 for video or 1 for audio, and then removes the floating
 * window.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.view.View;

import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;

class CallWindowClickListener implements View.OnClickListener {
    CallWindowClickListener(AVChatController aVChatController, boolean isVideo) {
        this.fragment = aVChatController;
        this.isVideo = isVideo;
    }

    final AVChatController fragment;
    final boolean isVideo;

    @Override
    public void onClick(View v) {
        AVChatActivity.launchOutgoing(fragment.floatView.getContext(), fragment.getPeerAccount(), isVideo ? 2 : 1, 3);
        fragment.removeFloatWindow();
    }
}
