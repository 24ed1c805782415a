/*
 * Background thread that checks once whether the camera manager is ready and, if it is not, posts
 * a message with what 1 to the activity's UI handler.
 */
package com.zenroro.club.live.activity;

import android.os.Message;

import com.zenroro.club.encode.CameraManager;

class CheckStateThread extends Thread
{
  final WantToLiveActivity activity;

  CheckStateThread(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (!CameraManager.getInstance().isReady())
    {
      Message message = new Message();
      message.what = 1;
      this.activity.uiHandler.sendMessage(message);
    }
  }
}
