/*
 * Adapts list item clicks to RechargeActivity.onRebateItemClick, forwarding parent, view, position
 * and id unchanged; create returns it as a plain OnItemClickListener and keeps the constructor
 * private.
 */
package com.zenroro.club.settings.activity;

import android.view.View;
import android.widget.AdapterView;

final class RechargeItemClickListener implements AdapterView.OnItemClickListener {

  private final RechargeActivity activity;

  private RechargeItemClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener create(RechargeActivity activity) {
    return new RechargeItemClickListener(activity);
  }

  @Override
  public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
    activity.onRebateItemClick(parent, view, position, id);
  }
}
