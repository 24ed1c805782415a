/*
 * Forwards clicks on a view to the settings activity's onLiveNotificationClick with the clicked
 * view; the private constructor means callers obtain it only through create.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

final class PnSettingsClickListener implements View.OnClickListener {

  private final PnSettingsActivity activity;

  private PnSettingsClickListener(PnSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PnSettingsActivity activity) {
    return new PnSettingsClickListener(activity);
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onLiveNotificationClick(view);
  }
}
