/*
 * Handles the result of starting a call for AVChatController. On success the returned AVChatData
 * is stored on the controller and the progress dialog closes. On failure or exception it logs,
 * closes the dialog, tells AVChatHelper the call failed and ends the session with code 10.
 */
package com.zenroro.club.msg.fragment.avchat;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

class CallStartCallback implements AVChatCallback<AVChatData> {
    final AVChatController fragment;

    CallStartCallback(AVChatController aVChatController) {
        this.fragment = aVChatController;
    }

    @Override
    public void onSuccess(AVChatData aVChatData) {
        setAvChatData(aVChatData);
    }

    /**
     * Writes straight into the controller's chatData field; onSuccess delegates here.
     */
    public void setAvChatData(AVChatData data) {
        fragment.chatData = data;
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onFailed(int code) {
        LogUtil.d("AVChatUI", "avChat call failed code->" + code);
        DialogMaker.dismissProgressDialog();
        AVChatHelper.getInstance().onCallFailed();
        fragment.endSession(10);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.d("AVChatUI", "avChat call onException->" + exception);
        DialogMaker.dismissProgressDialog();
        AVChatHelper.getInstance().onCallFailed();
        fragment.endSession(10);
    }
}
