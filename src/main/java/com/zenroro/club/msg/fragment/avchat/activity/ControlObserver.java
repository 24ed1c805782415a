package com.zenroro.club.msg.fragment.avchat.activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;

/**
 * Control notices of the peer (switch to video, camera off/on, recording, busy).
 */
class ControlObserver implements Observer<AVChatControlEvent> {
    final AVChatActivity activity;

    ControlObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatControlEvent event) {
        activity.handleControlEvent(event);
    }
}
