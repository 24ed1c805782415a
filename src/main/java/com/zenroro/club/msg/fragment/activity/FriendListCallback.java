/*
 * Handles the friend-list HTTP reply for FriendListActivity. The loading indicator is hidden on
 * both paths. On success it marks each friend as view type 1, appends them to the activity's list
 * and refreshes its adapter. On failure it logs the error and shows the network-failure toast.
 */
package com.zenroro.club.msg.fragment.activity;

import android.util.Log;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.FriendsResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FriendListCallback extends JsonResponseHandler {
	final FriendListActivity activity;

	FriendListCallback(FriendListActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.hideLoading();
        if(response != null) {
        	// Only result 1 adds data; any other result, or a null response or data list, leaves
        	// the list unchanged and shows no message.
        	if(response.getResult() == 1) {
            	FriendsResponse FriendsResponse = (FriendsResponse) response;
            	if(FriendsResponse != null && FriendsResponse.getData() != null) {
            		int len = FriendsResponse.getData().size();
            		for(int i = 0; i<len; i++) {
            			FriendsResponse.getData().get(i).setViewType(1);
            		}
            		activity.friends.addAll(FriendsResponse.getData());
            		activity.adapter.notifyDataSetChanged(); // 刷新ListView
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
