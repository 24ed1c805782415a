/*
 * Same flow as LiveUserItemClickListener, but for WantToLiveActivity: the tapped position selects
 * a roomUsers entry, getFocusState gets its uid, and showUserTipsDialog gets its profile with 0 as
 * the eighth argument.
 */
package com.zenroro.club.live.activity;

import android.view.View;

import com.zenroro.club.bean.RoomUserInfo;

class UserItemClickListener
        implements com.zenroro.club.live.adapter.ItemClickListener {

    final WantToLiveActivity activity;

    UserItemClickListener(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // The position must still be valid in roomUsers, so an adapter notification must follow
        // each change to that list.
        RoomUserInfo roomUserInfo = activity.roomUsers.get(i);
        activity.getFocusState(roomUserInfo.getUid());
        activity.showUserTipsDialog(roomUserInfo.getUid(), roomUserInfo.getNickname(), (short) roomUserInfo.getSex(), roomUserInfo.getLevel(), roomUserInfo.getNumid(), roomUserInfo.getIntro(), roomUserInfo.getAppface(), 0, roomUserInfo.getIsAdmin());
    }
}
