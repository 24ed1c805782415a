/*
 * Runnable that calls the native layout setup with the activity's room id and face image, two zero
 * arguments and the session uid. If that call returns false, it posts the activity's
 * initLayoutRunnable to its UI handler with a 5 ms delay.
 */
package com.zenroro.club.live.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

import com.zenroro.club.common.account.UserSession;

class NativeInitLayoutRunnable
  implements Runnable
{
  final InitLayoutRunnable owner;

  NativeInitLayoutRunnable(InitLayoutRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    // retry shortly until the native layout accepts the initialisation
    if (!Cocos2dxRenderer.nativeInitLayout(this.owner.activity.roomId, this.owner.activity.appFace, 0, 0, UserSession.getInstance().getUid()))
      this.owner.activity.uiHandler.postDelayed(this.owner.activity.initLayoutRunnable, 5L);
  }
}
