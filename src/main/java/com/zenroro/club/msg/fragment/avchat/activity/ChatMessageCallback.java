/*
 * Handles the server's reply to each per-minute charge request, deciding whether the paid call may
 * go on.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

import android.widget.Toast;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

/**
 * Reply of the per-minute charge: a refusal (coins used up) stops the charge and hangs up.
 */
class ChatMessageCallback extends JsonResponseHandler {
    final AVChatActivity activity;

    ChatMessageCallback(AVChatActivity activity, Class<? extends HttpBaseResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Any result other than 1 counts as a refusal. The server message, or a default balance
        // text, is toasted. The repeating charge is removed before the hang-up.
        if (response.getResult() != 1) {
            Toast.makeText(activity, response.getMsg() != null ? response.getMsg() : "你的账户余额不足,请充值!",
                    Toast.LENGTH_SHORT).show();
            activity.removeRechargeCheck();
            activity.avChatController.onHangUp();
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
