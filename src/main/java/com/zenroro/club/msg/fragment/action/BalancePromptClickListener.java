/*
 * Handles the buttons of the low-balance popup opened by AVChatAction. Index 0 closes the popup,
 * index 1 opens RechargeActivity from the action's activity, and any other index is ignored.
 */
package com.zenroro.club.msg.fragment.action;

import android.content.Intent;

import com.zenroro.club.settings.activity.RechargeActivity;
import com.netease.nim.uikit.popuwindow.BalanceInsufficientPromtPopuWindow.OnPromtPopuClickListener;

class BalancePromptClickListener implements OnPromtPopuClickListener {
    final AVChatAction action;

    BalancePromptClickListener(AVChatAction action) {
        this.action = action;
    }

    @Override
    public void click(int i) {
        if (i == 0) {
            action.balancePopup.dismiss();
        } else if (i == 1) {
            // This branch opens the recharge screen without dismissing the popup.
            Intent gintent = new Intent(action.getActivity(), RechargeActivity.class);
            action.getActivity().startActivity(gintent);
        }
    }
}
