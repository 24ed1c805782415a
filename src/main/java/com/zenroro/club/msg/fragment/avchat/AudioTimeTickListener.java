package com.zenroro.club.msg.fragment.avchat;

import android.widget.Chronometer;

import com.zenroro.club.msg.fragment.session.CallManager;

/**
 * Keeps the call start time of the audio timer in CallManager, for the floating window and the
 * charge at the end.
 */
class AudioTimeTickListener implements Chronometer.OnChronometerTickListener {
    final AudioChatController controller;

    AudioTimeTickListener(AudioChatController controller) {
        this.controller = controller;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        CallManager.getInstance().setCallStartTime(chronometer.getBase());
    }
}
