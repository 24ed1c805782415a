/*
 * Runnable that, when run, queues a NativeInitLayoutRunnable on the cocos view to attempt the
 * native layout setup.
 */
package com.zenroro.club.live.activity;

class InitLayoutRunnable
  implements Runnable
{
  final WantToLiveActivity activity;

  InitLayoutRunnable(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.cocosView.queueEvent(new NativeInitLayoutRunnable(this));
  }
}
