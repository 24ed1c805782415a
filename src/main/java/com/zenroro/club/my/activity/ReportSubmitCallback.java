/*
 * Handles the reply to submitting a report from ReportActivity. The loading indicator is hidden in
 * every outcome. Result 1 shows a fixed toast and closes the screen. Any other code toasts the
 * server message and keeps the screen open.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ReportSubmitCallback extends JsonResponseHandler {
    final ReportActivity activity;

    ReportSubmitCallback(ReportActivity reportactivity, Class responseClass) {
        super(responseClass);
        activity = reportactivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity, activity.getString(R.string.fail_to_net));
        // Hidden after the failure toast so the indicator does not stay up after a network error.
        activity.hideLoading();
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        // Hidden before the result is checked, so both branches below find it already gone.
        activity.hideLoading();
        if(httpbaseresponse.getResult() == 1)
        {
            AppUtils.showToast(activity, "\u4E3E\u62A5\u6210\u529F");
            activity.finish();
        } else
        {
            AppUtils.showToast(activity.getApplicationContext(), httpbaseresponse.getMsg());
        }
    }
}
