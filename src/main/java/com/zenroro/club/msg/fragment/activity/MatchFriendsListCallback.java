/*
 * Handles the matched-friends load reply: it always hides the loading indicator, then on result 1
 * with data appends the friends to the activity's list and refreshes the adapter, while a network
 * failure logs the error and shows a toast.
 */
package com.zenroro.club.msg.fragment.activity;

import android.util.Log;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.MatchFriendsResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class MatchFriendsListCallback extends JsonResponseHandler {
	final MatchFriendsListActivity activity;

	MatchFriendsListCallback(MatchFriendsListActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.hideLoading();
		if (response != null) {
			// Any other result code, or a missing data list, is dropped silently with no toast.
			if (response.getResult() == 1) {
				MatchFriendsResponse matchedResponse = (MatchFriendsResponse) response;
				if (matchedResponse != null && matchedResponse.getData() != null) {
					activity.matchFriends.addAll(matchedResponse.getData());
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onFailure(Throwable error) {
		activity.hideLoading();
		Log.i("trace", error.toString());
		AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
	}

}
