/*
 * Routes touch events to RechargeActivity.onPayButtonTouch and returns its boolean unchanged, so
 * that method alone decides whether the event is consumed.
 */
package com.zenroro.club.settings.activity;

import android.view.MotionEvent;
import android.view.View;

final class RechargeTouchListener implements View.OnTouchListener {

  private final RechargeActivity activity;

  private RechargeTouchListener(RechargeActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(RechargeActivity activity) {
    return new RechargeTouchListener(activity);
  }

  @Override
  public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
    return activity.onPayButtonTouch(view, event);
  }
}
