/*
 * Removes the recharge view from its window manager when one is set; with a null manager the run
 * does nothing.
 */
package com.zenroro.club.msg.fragment.avchat;

class RemoveViewRunnable implements Runnable {
    RemoveViewRunnable(AVChatController aVChatController) {
        this.fragment = aVChatController;
    }

    final AVChatController fragment;

    @Override
    public void run() {
        if (fragment.rechargeWindowManager != null)
            fragment.rechargeWindowManager.removeView(fragment.rechargeView);
    }
}
