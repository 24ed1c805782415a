/*
 * Handles the reply to a request that clears the payment sign. On any successful HTTP reply,
 * whatever its result code, the activity's sign is reset to an empty string. Network failures show
 * a toast.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ClearSignCallback extends JsonResponseHandler {

	final RechargeActivity activity;

	ClearSignCallback(RechargeActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {

		}
		activity.sign = "";
	}

	@Override
	public void onFailure(Throwable throwable) {
		AppUtils.showToast(activity, activity.getString(R.string.fail_to_net));
	}
}
