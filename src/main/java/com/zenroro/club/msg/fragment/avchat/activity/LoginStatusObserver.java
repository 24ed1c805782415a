/*
 * Online-status observer that AVChatActivity registers in onCreate and removes in onDestroy. It
 * closes the call screen when the SDK status reports wontAutoLogin and otherwise leaves it open.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

class LoginStatusObserver implements Observer<StatusCode> {
    final AVChatActivity activity;

    LoginStatusObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public void onEvent(StatusCode statusCode) {
        handleStatus(statusCode);
    }

    public void handleStatus(StatusCode statusCode) {
        if (statusCode.wontAutoLogin()) {
            this.activity.finish();
        }
    }
}
