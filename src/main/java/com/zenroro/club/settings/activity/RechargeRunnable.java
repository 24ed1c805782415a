/*
 * Wraps a call to the activity's payWithAlipay with a text argument fixed at creation, so the call
 * can be handed to anything that runs a Runnable.
 */
package com.zenroro.club.settings.activity;

final class RechargeRunnable implements Runnable {

  private final RechargeActivity activity;
  private final String text;

  private RechargeRunnable(RechargeActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static Runnable create(RechargeActivity activity, String text) {
    return new RechargeRunnable(activity, text);
  }

  @Override
  public void run() {
    activity.payWithAlipay(text);
  }
}
