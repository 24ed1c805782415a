/*
 * UI-thread task from GetUserInfoObserver that shows the current onlineCount, appends the received
 * user to roomUsers, re-sorts with rankComparator and refreshes the adapter.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;

import java.util.Collections;

class WantToLiveUserListUpdateTask
        implements Runnable {

    final GetUserInfoObserver observer;
    final RoomUserInfo        info;

    WantToLiveUserListUpdateTask(GetUserInfoObserver getUserInfoObserver, RoomUserInfo roomUserInfo) {
        this.observer = getUserInfoObserver;
        this.info = roomUserInfo;
    }

    @Override
    public void run() {
        observer.activity.updateOnlineCount(observer.activity.onlineCount);
        // The observer has already removed any older entry for this uid and adjusted onlineCount,
        // so this add keeps one entry per user.
        observer.activity.roomUsers.add(info);
        Collections.sort(observer.activity.roomUsers, observer.activity.rankComparator);
        observer.activity.roomUserAdapter.notifyDataSetChanged();
    }
}
