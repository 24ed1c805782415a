package com.zenroro.club.msg.fragment.avchat.activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

/**
 * The peer hung up: the call ends here too, with the peer-hang-up code.
 */
class HangUpObserver implements Observer<AVChatCommonEvent> {
    final AVChatActivity activity;

    HangUpObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatCommonEvent event) {
        activity.removeRechargeCheck();
        activity.avChatController.endSession(3);
    }
}
