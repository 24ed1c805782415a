/*
 * Removes the controller's floating window when its close button, shown only on the video window,
 * is tapped.
 */
package com.zenroro.club.msg.fragment.avchat;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final AVChatController owner;

    CloseButtonListener(AVChatController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.removeFloatWindow();
    }
}
