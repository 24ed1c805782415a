package com.zenroro.club.settings.activity;

import android.widget.Toast;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.recharge.WeChatResponse;
import com.zenroro.club.bean.http.recharge.WeChatResponse.WeChatData;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

/**
 * Result 1 with data launches WeChat Pay, and result 1 without data shows a server error. Other
 * result codes are ignored, and a network failure shows a toast.
 */
class WeChatCallback extends JsonResponseHandler {

	final RechargeActivity activity;

	WeChatCallback(RechargeActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			WeChatResponse weChatResponse = (WeChatResponse) response;
			if (weChatResponse != null && weChatResponse.getData() != null) {
				WeChatData data = weChatResponse.getData();
				activity.launchWechatPay(data);
			} else {
				Toast.makeText(activity, "服务器请求错误", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		AppUtils.showToast(activity, activity.getString(R.string.fail_to_net));
	}
}
