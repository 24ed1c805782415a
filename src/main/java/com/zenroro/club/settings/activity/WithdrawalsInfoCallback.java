/*
 * Handles the user info reply on the withdrawals screen. It ends a pending withdrawal with a
 * success toast, shows the bean count and derives the largest withdrawable amount from the bean
 * count and the cash rate. Any other result, or a network failure, clears the pending flag.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class WithdrawalsInfoCallback extends JsonResponseHandler {
    final WithdrawalsActivity activity;

    WithdrawalsInfoCallback(WithdrawalsActivity withdrawalsActivity, Class clazz) {
        super(clazz);
        activity = withdrawalsActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        if (httpBaseResponse.getResult() == 1) {
            // The success toast appears only while requesting is set; the withdrawal is then over,
            // so the next one may be sent.
            if (activity.requesting) {
                AppUtils.showToast(activity, "操作成功");
                activity.requesting = false;
            }
            ToUserRoomInfoResponse response = (ToUserRoomInfoResponse) httpBaseResponse;
            if (response.getData() != null) {
                activity.balanceTextView.setText("" + response.getData().getBean());
                // balance holds the cash rate, not the bean count that balanceTextView shows.
                activity.balance = response.getData().getCashRate();
                activity.maxAmount = response.getData().getBean() * 1.0f * activity.balance;
                // Locale.US fixes the decimal point, which Float.valueOf below needs. For example,
                // 7 beans at rate 0.15 give 1.05, shown as 1.05.
                String strValue = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(activity.maxAmount);
                activity.tipsView.setText(strValue);
                // Reading the text back makes maxAmount equal to the rounded two-decimal value the
                // user sees.
                activity.maxAmount = Float.valueOf(activity.tipsView.getText().toString());
            }
        } else {
            activity.requesting = false;
        }
    }

    @Override
    public void onFailure(Throwable th) {
        activity.hideLoading();
        // A failed fetch is not retried at once (that loops while offline); onResume fetches again.
        activity.requesting = false;
        AppUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
