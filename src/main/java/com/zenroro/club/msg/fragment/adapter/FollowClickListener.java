/*
 * Toggles the follow state of one FansFriends row on click: a follow value of 0 asks
 * FollowFansAdapter to follow, and any other value, such as 1, asks it to cancel.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;

import com.zenroro.club.bean.FansFriends;

class FollowClickListener implements View.OnClickListener {

    final FollowFansAdapter adapter;
    final FansFriends friends;

    FollowClickListener(FollowFansAdapter adapter, FansFriends friends) {
        this.adapter = adapter;
        this.friends = friends;
    }

    @Override
    public void onClick(View v) {
        if(friends.getFollow()==0){
            adapter.requestFollow(true, friends);
        }else {
            adapter.requestFollow(false, friends);
        }
    }
}
