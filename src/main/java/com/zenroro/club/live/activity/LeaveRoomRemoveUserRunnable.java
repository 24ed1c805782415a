/*
 * Runnable, posted to the UI thread, that removes a departed user from the room list. It then
 * lowers the online count by one, pushes the new count to the activity and refreshes the list
 * adapter.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.tcp.receive.TcpLeaveRoomResponse;

class LeaveRoomRemoveUserRunnable
  implements Runnable
{
  final LeaveRoomResponseListener owner;
  final TcpLeaveRoomResponse response;

  LeaveRoomRemoveUserRunnable(LeaveRoomResponseListener owner, TcpLeaveRoomResponse response)
  {
    this.owner = owner;
    this.response = response;
  }

  @Override
  public void run()
  {
    RoomUserInfo roomUser = this.owner.activity.findRoomUser(this.response.getUid());
    // If the uid is not found, neither the list nor the count changes.
    if (roomUser != null)
    {
      this.owner.activity.roomUsers.remove(roomUser);
      this.owner.activity.onlineCount--;
      this.owner.activity.updateOnlineCount(this.owner.activity.onlineCount);
      this.owner.activity.roomUserAdapter.notifyDataSetChanged();
    }
  }
}
