/*
 * Receives the user-center reply requested by SearchActivity.loadUserInfo. On result code 1 it
 * stores the returned data in the activity's userInfo; otherwise it toasts the server message, and
 * on a network failure a generic error.
 */
package com.zenroro.club.search;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.UserCenterResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class UserCenterCallback extends JsonResponseHandler {

    final SearchActivity activity;

	UserCenterCallback(SearchActivity activity, Class<? extends HttpBaseResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			UserCenterResponse response1 = (UserCenterResponse) response;
            // Replaces any info loaded earlier, for example when request 10000 returns and
            // loadUserInfo runs again.
            activity.userInfo = response1.getData();
		} else {
			AppUtils.showToast(activity.getApplicationContext(), response.getMsg());
		}
	}

	@Override
	public void onFailure(Throwable error) {
		AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
	}

}
