package com.zenroro.club.settings.activity;

import android.view.View;

/**
 * Keeps the dialog beside the activity so openWechatDownload knows which dialog the clicked view
 * belongs to.
 */
final class RechargeDialogClickListener implements View.OnClickListener {

  private final RechargeActivity activity;
  private final com.zenroro.club.base.ui.view.ButtonDialog dialog;

  private RechargeDialogClickListener(RechargeActivity activity,
      com.zenroro.club.base.ui.view.ButtonDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(RechargeActivity activity,
      com.zenroro.club.base.ui.view.ButtonDialog dialog) {
    return new RechargeDialogClickListener(activity, dialog);
  }

  @Override
  public void onClick(android.view.View view) {
    activity.openWechatDownload(dialog, view);
  }
}
