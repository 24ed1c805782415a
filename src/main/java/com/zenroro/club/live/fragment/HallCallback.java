/*
 * Applies the hall room list reply to LiveHallFragment, whose hallList holds the reply's rooms at
 * its front, possibly ahead of other entries. The fragment's rooms list remembers which entries
 * came from the last reply, so they can be taken out of hallList before the new ones go in. A
 * non-empty successful reply is also cached as JSON under "hall_key" in the fragment's prefs.
 */
package com.zenroro.club.live.fragment;

import com.google.gson.Gson;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.hall.HallResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class HallCallback extends JsonResponseHandler {
    final LiveHallFragment fragment;
    final boolean fromPullRefresh;

    HallCallback(LiveHallFragment fragment, Class cls, boolean fromPullRefresh) {
        super(cls);
        this.fragment = fragment;
        this.fromPullRefresh = fromPullRefresh;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (fragment.activityRef.get() == null || !fragment.isAdded()) {
            return;
        }
        // Only a pull refresh stops the header here, but the loading indicator is hidden for every
        // success while the fragment is attached.
        if (fromPullRefresh) {
            fragment.refreshView.stopRefreshingWithTip(fragment.activityRef.get().getString(R.string.pull_to_refresh_success));
        }
        ((BaseActivity) fragment.activityRef.get()).hideLoading();
        // A result other than 1 changes nothing and shows no message.
        if (response.getResult() == 1) {
            HallResponse roomesponse = (HallResponse) response;
            // An empty or missing list takes the previous rooms out of hallList, leaves rooms
            // itself unchanged and does not touch the cache.
            if (roomesponse == null || roomesponse.getData() == null || roomesponse.getData().getList() == null || roomesponse.getData().getList().size() <= 0) {
                fragment.hallList.removeAll(fragment.rooms);
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            // Stores the whole data object as Gson JSON, not only its list.
            fragment.prefs.put("hall_key", new Gson().toJson(roomesponse.getData()));
            // Old rooms must leave hallList before rooms is cleared, or stale entries would stay.
            // Example: hallList [A,B,X] with rooms [A,B] and reply [C] becomes [C,X].
            fragment.hallList.removeAll(fragment.rooms);
            fragment.rooms.clear();
            fragment.rooms.addAll(roomesponse.getData().getList());
            fragment.hallList.addAll(0, fragment.rooms);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (fragment.activityRef.get() == null || !fragment.isAdded()) {
            return;
        }
        // A pull refresh hides the loading indicator and shows the network-failure tip; other
        // loads still stop the header, with the refreshing-failure tip.
        if (fromPullRefresh) {
            ((BaseActivity) fragment.activityRef.get()).hideLoading();
            fragment.refreshView.stopRefreshingWithTip(fragment.activityRef.get().getString(R.string.fail_to_net));
            return;
        }
        fragment.refreshView.stopRefreshingWithTip(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
    }
}
