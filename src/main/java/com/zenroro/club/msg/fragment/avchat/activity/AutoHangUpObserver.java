package com.zenroro.club.msg.fragment.avchat.activity;

import com.netease.nimlib.sdk.Observer;

/**
 * A phone call on this device ends the IM call.
 */
class AutoHangUpObserver implements Observer<Integer> {
    final AVChatActivity activity;

    AutoHangUpObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Integer state) {
        activity.avChatController.onHangUp();
    }
}
