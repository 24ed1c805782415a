/*
 * On every tick, copies the chronometer's base into CallManager as the call start time, so a
 * restored call screen can keep timing from it.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.widget.Chronometer;

import com.zenroro.club.msg.fragment.session.CallManager;

class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    ChronometerTickListener(AVChatController avChatController) {
        this.fragment = avChatController;
    }
    final AVChatController fragment;

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        CallManager.getInstance().setCallStartTime(chronometer.getBase());
    }
}
