/*
 * TCP callback for leave-room events. It ignores any leave whose uid equals the activity's room id
 * and hands every other one to a LeaveRoomRemoveUserRunnable on the UI thread.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpLeaveRoomResponse;

class LeaveRoomResponseListener
  implements ResultCallback
{
  final WantToLiveActivity activity;

  LeaveRoomResponseListener(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result)
  {
    if ((result instanceof TcpLeaveRoomResponse))
    {
      TcpLeaveRoomResponse response = (TcpLeaveRoomResponse)result;
      if (response.getUid() != this.activity.roomId)
        this.activity.runOnUiThread(new LeaveRoomRemoveUserRunnable(this, response));
    }
  }
}
