/*
 * Runnable that holds the activity reference and does nothing when run.
 */
package com.zenroro.club.live.activity;

class EmptyRunnable
  implements Runnable
{
  final WantToLiveActivity activity;

  EmptyRunnable(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
  }
}
