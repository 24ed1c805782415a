/*
 * TCP callback for kick events. It skips any event whose kicked user id equals the activity's room
 * id and otherwise posts a TickRemoveUserRunnable to the UI thread for the list update.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpTickResponse;

class TickResponseListener
  implements ResultCallback
{
  final WantToLiveActivity activity;

  TickResponseListener(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result)
  {
    if ((result instanceof TcpTickResponse))
    {
      TcpTickResponse response = (TcpTickResponse)result;
      if (response.getnTickUserId() != this.activity.roomId)
        this.activity.runOnUiThread(new TickRemoveUserRunnable(this, response));
    }
  }
}
