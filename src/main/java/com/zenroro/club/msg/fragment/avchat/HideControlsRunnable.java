package com.zenroro.club.msg.fragment.avchat;

/**
 * Fades out the audio call buttons a few seconds after the call started.
 */
class HideControlsRunnable implements Runnable {
    final AudioChatController controller;

    HideControlsRunnable(AudioChatController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.fadeOutControls();
    }
}
