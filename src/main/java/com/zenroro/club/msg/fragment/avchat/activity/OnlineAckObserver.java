package com.zenroro.club.msg.fragment.avchat.activity;

import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

/**
 * The call was answered or refused on another client of this account: this screen closes.
 */
class OnlineAckObserver implements Observer<AVChatOnlineAckEvent> {
    final AVChatActivity activity;

    OnlineAckObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatOnlineAckEvent event) {
        Toast.makeText(activity, "已在其他端处理", Toast.LENGTH_SHORT).show();
        activity.avChatController.endSession(-1);
    }
}
