package com.zenroro.club.settings.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

/**
 * Handles the reply to the withdrawal request itself.
 */
class WithdrawalsCallback extends JsonResponseHandler {
    final WithdrawalsActivity activity;

    WithdrawalsCallback(WithdrawalsActivity withdrawalsActivity, Class clazz) {
        super(clazz);
        activity = withdrawalsActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        if (httpBaseResponse.getResult() == 1) {
            // On success the user info is fetched again to refresh the balance; its reply ends the
            // request. Any other result ends it here without a message.
            activity.fetchUserInfo();
        } else {
            activity.requesting = false;
        }
    }

    @Override
    public void onFailure(Throwable th) {
        AppUtils.showToast(activity, activity.getString(R.string.fail_to_net));
        activity.requesting = false;
        activity.hideLoading();
    }
}
