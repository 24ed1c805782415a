/*
 * Handles the follow-list reply. On success it appends the followed users to FollowFragment's list
 * and refreshes its adapter; on failure it logs the error and shows a network-failure toast.
 */
package com.zenroro.club.msg.fragment.fragment;

import android.util.Log;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.FollowFriendsResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FollowFriendsCallback extends JsonResponseHandler {
    final FollowFragment fragment;

    FollowFriendsCallback(FollowFragment followFragment, Class cls) {
        super(cls);
        fragment = followFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only a result code of 1 counts as success, and the cast assumes the reply was parsed
        // into the class given to the constructor; a missing data object or list leaves the
        // fragment's list as it was.
        if (response != null && response.getResult() == 1) {
            FollowFriendsResponse followFriendsResponse = (FollowFriendsResponse) response;
            if (followFriendsResponse != null && followFriendsResponse.getData() != null && followFriendsResponse.getData().getFollow_list() != null) {
                fragment.followList.addAll(followFriendsResponse.getData().getFollow_list());
                fragment.followAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Log.i("netdebug",e.toString());
        // getActivity and getString need the fragment to be attached, so a failure after detach is
        // only logged.
        if (fragment.isAdded()) {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.fail_to_net));
        }
    }
}
