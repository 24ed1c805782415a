/*
 * Completes a switch to video when the AVChat request succeeds. It marks video connected on the
 * controller, then switches the view to the controller's toUid. Failures and exceptions take no
 * action.
 */
package com.zenroro.club.msg.fragment.avchat;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

class CallSuccessCallback implements AVChatCallback<Void> {
    final AVChatController controller;

    CallSuccessCallback(AVChatController controller) {
        this.controller = controller;
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatCallback
    public void onFailed(int i) {
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatCallback
    public void onSuccess(Void result) {
        this.controller.onVideoConnected();
        this.controller.switchToPeer(this.controller.toUid);
    }

    @Override // com.netease.nimlib.sdk.avchat.AVChatCallback
    public void onException(Throwable th) {
    }
}
