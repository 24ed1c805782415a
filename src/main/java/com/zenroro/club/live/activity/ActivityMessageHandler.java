/*
 * Dispatches messages for the live-start activity on the thread whose looper built this handler. A
 * message with what 1 starts the room background upload. A message with what 2 passes its object,
 * as a path, to the background change response. Other codes leave the activity unchanged.
 */
package com.zenroro.club.live.activity;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.utils.UploadUtil;

class ActivityMessageHandler extends Handler
{
  final WantToLiveActivity activity;

  ActivityMessageHandler(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      this.activity.uploadRoomBg();
      break;
    case 2:
    {
      String responseText = "响应码：" + message.arg1 + "\n响应信息：" + message.obj + "\n耗时：" + UploadUtil.getInstance().getElapsedTime() + "毫秒";
      // The message object must be a String or null here, or this cast throws ClassCastException.
      String path = (String)message.obj;
      this.activity.onChangeBgResponse(path);
      break;
    }
    case 4:
    {
      int progress = (int)((float)message.arg1 / this.activity.imageBytes.length * 100.0F);
      break;
    }
    default:
      break;
    }
    super.handleMessage(message);
  }
}
