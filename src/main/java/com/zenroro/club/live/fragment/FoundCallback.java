/*
 * Applies the server reply for LiveFoundFragment, writing into the fragment's dataLoaded and
 * refreshView and passing new rooms to showUsers. fromPullRefresh decides whether the refresh
 * header gets a success or failure tip and whether the loading indicator is hidden. A success with
 * an empty or missing new_room list leaves the screen as it was and shows no message.
 */
package com.zenroro.club.live.fragment;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.hall.FoundResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FoundCallback extends JsonResponseHandler {
    final LiveFoundFragment fragment;
    final boolean fromPullRefresh;

    FoundCallback(LiveFoundFragment fragment, Class cls, boolean fromPullRefresh) {
        super(cls);
        this.fragment = fragment;
        this.fromPullRefresh = fromPullRefresh;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // On success a detached fragment returns before dataLoaded is set, while onFailure sets it
        // before this same check.
        if (fragment.activityRef.get() == null || !fragment.isAdded()) {
            return;
        }
        // On success the loading dialog closes before dataLoaded is set; the failure path closes it
        // after the header.
        if (fromPullRefresh) {
            ((BaseActivity) fragment.activityRef.get()).hideLoading();
        }
        // Set on success and failure alike, so dataLoaded marks that a reply arrived.
        fragment.dataLoaded = true;
        if (fromPullRefresh) {
            fragment.refreshView.stopRefreshingWithTip(fragment.getString(R.string.pull_to_refresh_success));
        }
        // Only result 1 counts as success; any other result shows the server's message as a toast.
        if (response.getResult() == 1) {
            FoundResponse foundResponse = (FoundResponse) response;
            // Only a non-empty new_room list reaches showUsers; null data or zero rooms keep the
            // current list.
            if (foundResponse != null && foundResponse.getData() != null && foundResponse.getData().getNew_room() != null && foundResponse.getData().getNew_room().size() > 0) {
                fragment.showUsers(foundResponse.getData().getNew_room());
            }
        } else {
            AppUtils.showToast(fragment.activityRef.get(), response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.dataLoaded = true;
        if (fragment.activityRef.get() == null || !fragment.isAdded()) {
            return;
        }
        // A pull refresh shows the network failure in the header; other loads show it as a toast.
        if (fromPullRefresh) {
            fragment.refreshView.stopRefreshingWithTip(fragment.getString(R.string.fail_to_net));
            ((BaseActivity) fragment.activityRef.get()).hideLoading();
        } else {
            AppUtils.showToast(fragment.activityRef.get(), fragment.getString(R.string.fail_to_net));
        }
    }
}
