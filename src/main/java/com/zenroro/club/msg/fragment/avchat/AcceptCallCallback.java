/*
 * Handles the SDK's result for accepting an incoming call: success marks the owner's call as
 * accepted and connected; failure shows a toast and ends the session with exit code 20.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.widget.Toast;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

class AcceptCallCallback implements AVChatCallback<Void> {
    final AVChatController owner;

    AcceptCallCallback(AVChatController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        LogUtil.i("AVChatUI", "accept success");
        owner.callAccepted.set(true);
        owner.callConnected = true;
    }

    @Override
    public void onFailed(int code) {
        // Code -1 gets a message about local audio and video failing to start; every other code
        // gets a generic connection message.
        if (code == -1) {
            Toast.makeText(owner.context, "本地音视频启动失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context, "建立连接失败", Toast.LENGTH_SHORT).show();
        }
        LogUtil.e("AVChatUI", "accept onFailed->" + code);
        owner.endSession(20);
    }

    @Override
    public void onException(Throwable exception) {
        // An exception is only logged and the session stays open.
        LogUtil.d("AVChatUI", "accept exception->" + exception);
    }
}
