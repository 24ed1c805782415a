/*
 * Runs on the UI thread once TickObserver posts it, so the room user list, hallIndex and
 * topUserAdapter are changed on the thread that draws them.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.tcp.receive.TcpTickResponse;

/** Removes a tick (kick) user from the room user list. */
class TickRemoveRunnable implements Runnable {

    final TickObserver observer;
    final TcpTickResponse response;

    TickRemoveRunnable(TickObserver observer, TcpTickResponse response) {
        this.observer = observer;
        this.response = response;
    }

    @Override
    public void run() {
        RoomUserInfo tickedUser =
                this.observer.activity.findRoomUser(this.response.getnTickUserId());
        // Nothing changes when findRoomUser returns null, so a kick for a user not in the list
        // leaves the count alone. Otherwise hallIndex drops by exactly one (for example 12 to 11)
        // before it is shown, and the adapter is then told to redraw.
        if (tickedUser != null) {
            this.observer.activity.roomUsers.remove(tickedUser);
            this.observer.activity.hallIndex--;
            this.observer.activity.setOnlineNum(this.observer.activity.hallIndex);
            this.observer.activity.topUserAdapter.notifyDataSetChanged();
        }
    }
}
