/*
 * Finishes a user-info update: it shows the count, adds the user, re-sorts the list with
 * chatHelper and refreshes the adapter.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;

import java.util.Collections;

class UserListUpdateTask implements Runnable {

    final UserInfoObserver observer;
    final RoomUserInfo userInfo;

    UserListUpdateTask(UserInfoObserver userInfoObserver, RoomUserInfo roomUserInfo) {
        this.observer = userInfoObserver;
        this.userInfo = roomUserInfo;
    }

    @Override
    public void run() {
        // hallIndex is read when this runs, so it already includes any increments from replies
        // handled after this task was posted.
        this.observer.activity.setOnlineNum(this.observer.activity.hallIndex);
        this.observer.activity.roomUsers.add(this.userInfo);
        Collections.sort(this.observer.activity.roomUsers, this.observer.activity.chatHelper);
        this.observer.activity.topUserAdapter.notifyDataSetChanged();
    }
}
