package com.zenroro.club.msg.fragment.avchat.activity;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * The per-minute charge of a paid call: charges one minute now and again every minute while the
 * call runs. The category is the price table's "voiceMin" or "liveMin" by the call type.
 */
class RechargeCheckRunnable implements Runnable {
    static final long PERIOD_MS = 60 * 1000L;

    /** The screen holding the call; a screen reopened from the floating window takes it over. */
    AVChatActivity activity;

    RechargeCheckRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.rechargeCheckRunnable != this) {
            return;
        }
        String toUid = activity.avChatController.getPeerAccount();
        String cat = activity.callType == AVChatType.VIDEO.getValue() ? "liveMin" : "voiceMin";
        activity.sendChatMessage(toUid, cat);
        activity.delayHandler.postDelayed(this, PERIOD_MS);
    }
}
