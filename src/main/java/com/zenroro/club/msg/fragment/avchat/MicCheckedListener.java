package com.zenroro.club.msg.fragment.avchat;

import android.widget.CompoundButton;

import com.zenroro.club.msg.fragment.session.CallManager;

/**
 * The mute box follows the engine (set by the panel's toggle); its state is kept in CallManager
 * so a call reopened from the floating window shows and restores the same mute state.
 */
class MicCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AudioChatController controller;

    MicCheckedListener(AudioChatController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CallManager.getInstance().setMicMuted(isChecked);
    }
}
