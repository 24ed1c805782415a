/*
 * Handles the callee's answer to an outgoing call. A busy or reject answer shows a toast and ends
 * the session through the activity's controller, each with its own exit code. Any other answer is
 * ignored here.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;

/**
 * The callee's answer to an outgoing call: busy or rejected ends the call screen.
 */
class CalleeAckObserver implements Observer<AVChatCalleeAckEvent> {
    final AVChatActivity activity;

    CalleeAckObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatCalleeAckEvent ackInfo) {
        if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
            Toast.makeText(activity, "对方正忙", Toast.LENGTH_SHORT).show();
            activity.avChatController.endSession(6);
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
            Toast.makeText(activity, "对方已拒绝", Toast.LENGTH_SHORT).show();
            activity.avChatController.endSession(5);
        }
    }
}
