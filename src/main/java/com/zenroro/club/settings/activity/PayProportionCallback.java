/*
 * Loads the coin exchange rate and the recharge price list into RechargeActivity. It always hides
 * the loading indicator first. On a result of 1 with data, it stores the rate, rebuilds the
 * rebates list and refreshes the adapter. A failure hides the indicator and shows a toast.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.RechargeRebate;
import com.zenroro.club.bean.http.PayProportionResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class PayProportionCallback extends JsonResponseHandler {

	final RechargeActivity activity;

	PayProportionCallback(RechargeActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.hideLoading();
		if (response.getResult() == 1) {
			PayProportionResponse ppresponse = (PayProportionResponse) response;
			if (ppresponse != null && ppresponse.getData() != null) {
				activity.coinRate = ppresponse.getData().getRate();
				// Cleared before refilling, so each load replaces the entries instead of appending
				// to them.
				activity.rebates.clear();
				for (RechargeRebate rebate : ppresponse.getData().getPrice_list()) {
					// The entry whose price equals first_pay is marked as the first-payment option
					// with rebate 50. For example, first_pay 6 marks the entry priced 6 and no
					// other.
					if (ppresponse.getData().getFirst_pay() == rebate.getPrice()) {
						rebate.setRebate(50);
						rebate.setFirst_pay(true);
					}
				}
				activity.rebates.addAll(ppresponse.getData().getPrice_list());
				activity.rebateAdapter.setNum(ppresponse.getData().getRate());
				activity.rebateAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		activity.hideLoading();
		AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
	}
}
