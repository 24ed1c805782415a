/*
 * Applies the server reply for LiveFollowFragment, writing straight into the fragment's shared
 * fields dataLoaded, rooms, adapter and refreshView. fromPullRefresh is fixed when the callback is
 * built and decides whether the refresh header is stopped and the activity's loading indicator
 * hidden. A result of 1 with data goes to bindFollowData. Every other success outcome ends in a
 * toast of the server's message.
 */
package com.zenroro.club.live.fragment;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.hall.FollowResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FollowCallback extends JsonResponseHandler {
    final LiveFollowFragment fragment;
    final boolean fromPullRefresh;

    FollowCallback(LiveFollowFragment fragment, Class cls, boolean fromPullRefresh) {
        super(cls);
        this.fragment = fragment;
        this.fromPullRefresh = fromPullRefresh;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Set on success and failure alike, so dataLoaded marks that a reply arrived, not that rooms
        // came back.
        fragment.dataLoaded = true;
        // Stops here once the activity reference is cleared or the fragment is detached, so no
        // view or resource is touched after the screen is gone.
        if (fragment.activityRef.get() == null || !fragment.isAdded()) {
            return;
        }
        if (fromPullRefresh) {
            fragment.refreshView.stopRefreshingWithTip(fragment.getString(R.string.pull_to_refresh_success));
            ((BaseActivity) fragment.activityRef.get()).hideLoading();
        }

        // Only result 1 is treated as success; any other value skips straight to the toast below.
        if (response.getResult() == 1) {
            FollowResponse followresponse = (FollowResponse) response;
            if (followresponse != null && followresponse.getData() != null) {
                FollowResponse.FollowItemData data = followresponse.getData();
                fragment.bindFollowData(data);
                return;
            }
            // A success with null data empties the list and then falls through to show the
            // server's message as well.
            fragment.rooms.clear();
            fragment.adapter.notifyDataSetChanged();
        }

        // Reached for any result other than 1, and for a success that carried no data.
        AppUtils.showToast(fragment.activityRef.get(), response.getMsg());
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.dataLoaded = true;
        if (fragment.activityRef.get() == null || !fragment.isAdded()) {
            return;
        }
        // A pull refresh reports the network failure in the refresh header; any other load shows
        // it as a toast instead.
        if (fromPullRefresh) {
            fragment.refreshView.stopRefreshingWithTip(fragment.getString(R.string.fail_to_net));
            ((BaseActivity) fragment.activityRef.get()).hideLoading();
        } else {
            AppUtils.showToast(fragment.activityRef.get(), fragment.getString(R.string.fail_to_net));
        }
    }
}
