/*
 * Runnable that asks a LiveActivity to switch to the room described by the given hall master data
 * when run; the static create method is the only way to construct one.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.HallMasterData;

final class HallMasterRunnable
  implements Runnable
{
  private final LiveActivity activity;
  private final HallMasterData data;

  private HallMasterRunnable(LiveActivity activity, HallMasterData data)
  {
    this.activity = activity;
    this.data = data;
  }

  public static Runnable create(LiveActivity activity, HallMasterData data)
  {
    return new HallMasterRunnable(activity, data);
  }

  @Override
  public void run()
  {
    this.activity.switchToRoom(this.data);
  }
}
