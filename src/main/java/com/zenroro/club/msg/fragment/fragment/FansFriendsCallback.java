/*
 * Handles the fans-list reply. On success it appends the fans to FansFragment's list and refreshes
 * its adapter; on failure it logs the error and shows a network-failure toast.
 */
package com.zenroro.club.msg.fragment.fragment;

import android.util.Log;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.FansFriendsResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FansFriendsCallback extends JsonResponseHandler {
    final FansFragment fragment;

    FansFriendsCallback(FansFragment fansFragment, Class cls) {
        super(cls);
        fragment = fansFragment;
    }

    /**
     * Only a result code of 1 counts as success, and the cast assumes the reply was parsed into
     * the class passed to the constructor; a missing data object or list leaves the fragment's
     * list unchanged.
     */
    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) {
            FansFriendsResponse fansFriendsResponse = (FansFriendsResponse) response;
            if (fansFriendsResponse != null && fansFriendsResponse.getData() != null && fansFriendsResponse.getData().getFans_list() != null) {
                fragment.fansList.addAll(fansFriendsResponse.getData().getFans_list());
                fragment.fansAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Log.i("netdebug",e.toString());
        // getActivity and getString need the fragment to be attached, so after detach the failure
        // is only logged.
        if (fragment.isAdded()) {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.fail_to_net));
        }
    }
}
