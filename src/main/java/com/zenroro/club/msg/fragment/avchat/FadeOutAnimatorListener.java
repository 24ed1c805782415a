/*
 * Finishes the fade of the audio call panel by setting the controller's speakerButton, mkfButton
 * and hangupButton to GONE, so they no longer take space or touches once invisible.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the three faded call buttons once the fade ends.
 */
class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    final AudioChatController controller;

    FadeOutAnimatorListener(AudioChatController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.speakerButton.setVisibility(View.GONE);
        controller.mkfButton.setVisibility(View.GONE);
        controller.hangupButton.setVisibility(View.GONE);
    }
}
