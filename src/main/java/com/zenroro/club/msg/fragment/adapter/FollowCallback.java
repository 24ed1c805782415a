/*
 * Handles the reply to a follow or unfollow post sent by FollowFansAdapter.requestFollow. A
 * successful reply with result 1 writes the new follow flag into the same FansFriends object the
 * row shows, and any other reply leaves the flag alone. After any successful reply the adapter is
 * refreshed, so the row's icon follows the flag. A network failure only shows a toast.
 */
package com.zenroro.club.msg.fragment.adapter;

import com.zenroro.club.R;
import com.zenroro.club.bean.FansFriends;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FollowCallback extends JsonResponseHandler {

    final FollowFansAdapter adapter;
    final boolean follow;
    final FansFriends friends;

    FollowCallback(FollowFansAdapter adapter, Class responseClass, boolean follow, FansFriends friends) {
        super(responseClass);
        this.adapter = adapter;
        this.follow = follow;
        this.friends = friends;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(response!=null&&response.getResult()==1){
            if(follow){
                friends.setFollow(1);
            }else {
                friends.setFollow(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable error) {
        AppUtils.showToast(adapter.context.getApplicationContext(), adapter.context.getString(R.string.fail_to_net));
    }
}
