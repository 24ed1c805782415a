/*
 * On a tap in the LiveActivity user list, it looks up the roomUsers entry at that position, calls
 * getFocusState with its uid and opens the user tips dialog with its profile.
 */
package com.zenroro.club.live.activity;

import android.view.View;

import com.zenroro.club.bean.RoomUserInfo;

class LiveUserItemClickListener
        implements com.zenroro.club.live.adapter.ItemClickListener {

    final LiveActivity activity;

    LiveUserItemClickListener(LiveActivity anchorActivity) {
        this.activity = anchorActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Position i must be a valid index into roomUsers, so the list and its adapter must stay
        // in step; otherwise get throws.
        RoomUserInfo roomUserInfo = this.activity.roomUsers.get(i);
        this.activity.getFocusState(roomUserInfo.getUid());
        // Sex is narrowed to short, and the eighth argument is always 0.
        this.activity.showUserTipsDialog(roomUserInfo.getUid(), roomUserInfo.getNickname(), (short) roomUserInfo.getSex(), roomUserInfo.getLevel(), roomUserInfo.getNumid(), roomUserInfo.getIntro(), roomUserInfo.getAppface(), 0, roomUserInfo.getIsAdmin());
    }
}
