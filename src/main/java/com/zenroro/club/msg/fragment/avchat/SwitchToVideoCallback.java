/*
 * Logs the SDK's answer to the request to turn an audio call into video. It changes no call state,
 * so the OUTGOING_AUDIO_TO_VIDEO state set by onSwitchToVideo is left as it is.
 */
package com.zenroro.club.msg.fragment.avchat;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

class SwitchToVideoCallback implements AVChatCallback<Void> {
    final AVChatController owner;

    SwitchToVideoCallback(AVChatController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        LogUtil.d("AVChatUI", "requestSwitchToVideo onSuccess");
    }

    @Override
    public void onFailed(int code) {
        LogUtil.d("AVChatUI", "requestSwitchToVideo onFailed" + code);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.d("AVChatUI", "requestSwitchToVideo onException" + exception);
    }
}
