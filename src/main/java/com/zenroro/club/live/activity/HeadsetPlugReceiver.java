/*
 * Broadcast receiver that copies the headset plug state into the camera manager. An intent whose
 * state extra is 0 marks the headset as unplugged, and a state of 1 marks it as plugged.
 */
package com.zenroro.club.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenroro.club.encode.CameraManager;

class HeadsetPlugReceiver extends BroadcastReceiver
{
  final WantToLiveActivity activity;

  HeadsetPlugReceiver(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent.hasExtra("state"))
    {
      // Other state values, and intents without the state extra, leave the camera manager
      // unchanged.
      if (intent.getIntExtra("state", 0) == 0)
      {
        Log.d("audios", "-------------拔出------------------");
        CameraManager.getInstance().setHeadsetPlugged(false);
      }
      else if (intent.getIntExtra("state", 0) == 1)
      {
        Log.d("audios", "-------------插入------------------");
        CameraManager.getInstance().setHeadsetPlugged(true);
      }
    }
  }
}
