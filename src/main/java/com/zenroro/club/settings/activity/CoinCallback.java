/*
 * Shows the user's coin balance from a coin query reply in RechargeActivity's energy text view.
 * Null replies, and replies whose result is not 1, leave the view unchanged.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.bean.http.CoinResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class CoinCallback extends JsonResponseHandler {

	final RechargeActivity activity;

	CoinCallback(RechargeActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response != null && response.getResult() == 1) {
			CoinResponse coinResponse = (CoinResponse) response;
			int coins = coinResponse.getData().getCoin();
			// Appending an empty string turns the int into text, so setText takes the string
			// overload instead of reading the int as a resource id.
			activity.energyNumText.setText(coins + "");
		}
	}
}
