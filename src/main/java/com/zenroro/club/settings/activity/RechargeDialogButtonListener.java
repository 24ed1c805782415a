/*
 * Passes clicks on a recharge dialog button to the static RechargeActivity.dismissDialog,
 * supplying the dialog captured at creation along with the clicked view.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

final class RechargeDialogButtonListener implements View.OnClickListener {

  private final com.zenroro.club.base.ui.view.ButtonDialog dialog;

  private RechargeDialogButtonListener(com.zenroro.club.base.ui.view.ButtonDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(com.zenroro.club.base.ui.view.ButtonDialog dialog) {
    return new RechargeDialogButtonListener(dialog);
  }

  @Override
  public void onClick(android.view.View view) {
    RechargeActivity.dismissDialog(dialog, view);
  }
}
