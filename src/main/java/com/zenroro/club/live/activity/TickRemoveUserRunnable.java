/*
 * Runnable, posted to the UI thread, that removes a kicked user from the room list by the tick
 * response's user id. It then lowers the online count by one, publishes it and refreshes the
 * adapter.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.tcp.receive.TcpTickResponse;

class TickRemoveUserRunnable
  implements Runnable
{
  final TickResponseListener owner;
  final TcpTickResponse response;

  TickRemoveUserRunnable(TickResponseListener owner, TcpTickResponse response)
  {
    this.owner = owner;
    this.response = response;
  }

  @Override
  public void run()
  {
    RoomUserInfo roomUser = this.owner.activity.findRoomUser(this.response.getnTickUserId());
    // A user id that is not in the list leaves the list and the count unchanged.
    if (roomUser != null)
    {
      this.owner.activity.roomUsers.remove(roomUser);
      this.owner.activity.onlineCount--;
      this.owner.activity.updateOnlineCount(this.owner.activity.onlineCount);
      this.owner.activity.roomUserAdapter.notifyDataSetChanged();
    }
  }
}
