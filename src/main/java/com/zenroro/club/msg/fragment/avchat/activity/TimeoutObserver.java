/*
 * Ends an unanswered call: when the engine reports a timeout, a toast is shown and the activity's
 * controller hangs up.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;

/**
 * Nobody answered in time: the call ends.
 */
class TimeoutObserver implements Observer<AVChatTimeOutEvent> {
    final AVChatActivity activity;

    TimeoutObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatTimeOutEvent event) {
        Toast.makeText(activity, "对方无应答", Toast.LENGTH_SHORT).show();
        activity.avChatController.onHangUp();
    }
}
