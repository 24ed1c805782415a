/*
 * Runnable that shows the network switch dialog and then finishes the activity, in that order.
 */
package com.zenroro.club.live.activity;

class FinishActivityRunnable
  implements Runnable
{
  final WantToLiveActivity activity;

  FinishActivityRunnable(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.showNetworkSwitchDialog();
    this.activity.finish();
  }
}
