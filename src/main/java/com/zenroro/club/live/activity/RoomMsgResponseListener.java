/*
 * TCP callback for room messages that reacts only to TcpRoomMsgResponse results; null and any
 * other result type fail the instanceof test and are ignored.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpRoomMsgResponse;

class RoomMsgResponseListener
  implements ResultCallback
{
  final WantToLiveActivity activity;

  RoomMsgResponseListener(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result)
  {
    if ((result instanceof TcpRoomMsgResponse))
    {
      TcpRoomMsgResponse response = (TcpRoomMsgResponse)result;
    }
  }
}
