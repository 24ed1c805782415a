/*
 * Handles the server reply to an Alipay order request for RechargeActivity. On a result of 1 with
 * data present, it starts the payment in the background with the returned sign data and keeps the
 * returned sign on the activity. A network failure shows a toast.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.recharge.AlipayResponse;
import com.zenroro.club.bean.http.recharge.AlipayResponse.AlipayData;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class AlipayCallback extends JsonResponseHandler {

	final RechargeActivity activity;

	AlipayCallback(RechargeActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			AlipayResponse alipayResponse = (AlipayResponse) response;
			if (alipayResponse != null && alipayResponse.getData() != null) {
				AlipayData data = alipayResponse.getData();
				activity.payInBackground(data.getSign_data());
				// Stored after payInBackground has been called. ClearSignCallback later resets
				// this field to an empty string.
				activity.sign = data.getSign();
			}

		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		AppUtils.showToast(activity, activity.getString(R.string.fail_to_net));
	}
}
