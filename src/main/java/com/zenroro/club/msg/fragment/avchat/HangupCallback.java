/*
 * Result handler for a hang-up request. Success goes to handleHangupResult, which does nothing;
 * failure or exception is only logged under the AVChatUI tag, so no outcome changes controller
 * state.
 */
package com.zenroro.club.msg.fragment.avchat;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

class HangupCallback implements AVChatCallback<Void> {
    final AVChatController fragment;

    HangupCallback(AVChatController aVChatController) {
        this.fragment = aVChatController;
    }

    @Override
    public void onSuccess(Void aVoid) {
        handleHangupResult(aVoid);
    }

    public void handleHangupResult(Void data) {
    }

    @Override
    public void onFailed(int code) {
        LogUtil.d("AVChatUI", "hangup onFailed->" + code);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.d("AVChatUI", "hangup onException->" + exception);
    }
}
