/*
 * Result handler for the hang-up sent when a call is rejected; the owner has already ended its
 * session, so outcomes are at most logged.
 */
package com.zenroro.club.msg.fragment.avchat;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

class RejectCallCallback implements AVChatCallback<Void> {
    final AVChatController owner;

    RejectCallCallback(AVChatController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
    }

    @Override
    public void onFailed(int code) {
        LogUtil.d("AVChatUI", "reject sucess->" + code);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.d("AVChatUI", "reject sucess");
    }
}
