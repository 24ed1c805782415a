/*
 * Handler that drains the activity's roomUserList one user per message with what 300 and passes
 * each user to onRoomUserChanged. It schedules the next 300 message 10 ms later, whether or not
 * the queue held anything.
 */
package com.zenroro.club.live.activity;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.bean.RoomUserInfo;

class RoomUserQueueHandler extends Handler
{
  final WantToLiveActivity activity;

  RoomUserQueueHandler(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 300:
    {
      this.activity.roomUserHandler.removeMessages(300);
      if (this.activity.roomUserList.size() > 0)
      {
        RoomUserInfo roomUser = (RoomUserInfo)this.activity.roomUserList.get(0);
        // Taking index 0 makes the queue first in, first out, so users queued as A then B reach
        // onRoomUserChanged as A then B.
        this.activity.roomUserList.remove(0);
        this.activity.onRoomUserChanged(roomUser);
      }
      sendEmptyMessageDelayed(300, 10L);
      break;
    }
    default:
      break;
    }
  }
}
