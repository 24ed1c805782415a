/*
 * Handles the reply to a profile update by hiding the loading indicator in every case. A network
 * failure also shows the failure toast, while a received reply triggers nothing further.
 */
package com.zenroro.club.login.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class PerfectDataUpdateCallback extends JsonResponseHandler {
        final PerfectDataActivity activity;

    PerfectDataUpdateCallback(PerfectDataActivity activity,Class clazz)  {
        super(clazz);
            this.activity=activity;
    }

    public void onFailure(Throwable paramThrowable)  {
        activity.hideLoading();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse paramHttpBaseResponse) {
        activity.hideLoading();
        if (paramHttpBaseResponse.getResult() == 1) {}
    }
}
