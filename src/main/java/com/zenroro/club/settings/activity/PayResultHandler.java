/*
 * Main-thread Handler that receives the payment result for RechargeActivity as message code 1
 * carrying a string map. It wraps the map in PayResult and turns its status code into a toast.
 * Other message codes are ignored.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenroro.club.bean.PayResult;
import com.zenroro.club.utils.AppUtils;

import java.util.Map;

class PayResultHandler extends Handler {

	final RechargeActivity activity;

	PayResultHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// Cleared before any status check, so it is reset for every outcome, including cancels
			// and errors.
			activity.payInProgress = false;
			@SuppressWarnings("unchecked")
			PayResult payResult = new PayResult((Map<String, String>) msg.obj);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// 支付成功
				AppUtils.showToast(activity, "支付成功");
				// On success the balance reload is requested, and the activity returns RESULT_OK
				// and finishes. verifyAlipay then receives the result held by PayResult.
				activity.loadCoinBalance();
				activity.setResult(RechargeActivity.RESULT_OK, new Intent());
				activity.finish();
				activity.verifyAlipay(payResult.getResult());
			} else if (TextUtils.equals(resultStatus, "8000")) {
				// 支付结果确认中
				AppUtils.showToast(activity, "支付结果确认中");
			} else if (TextUtils.equals(resultStatus, "4000")) {
				// 支付失败
				AppUtils.showToast(activity, "订单支付失败");
			} else if (TextUtils.equals(resultStatus, "6001")) {
				// 用户中途取消
				AppUtils.showToast(activity, "取消支付");
			} else if (TextUtils.equals(resultStatus, "6002")) {
				// 网络连接出错
				AppUtils.showToast(activity, "网络连接出错");
			} else {
				AppUtils.showToast(activity, "支付失败");
			}
			break;

		}
		}
	}
}
