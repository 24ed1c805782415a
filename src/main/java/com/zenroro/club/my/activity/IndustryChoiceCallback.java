/*
 * Network callback for the industry choice screen. A successful response with data is stored on
 * the activity and shown there, while a request failure shows the network-error toast.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.my.IndustryResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class IndustryChoiceCallback extends JsonResponseHandler {
    final IndustryChoiceActivity activity;

    IndustryChoiceCallback(IndustryChoiceActivity activity, Class<?> tClass) {
        super(tClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        IndustryResponse r;
        // Only a result code of 1 counts as success. Any other code, or a null data list, leaves
        // the activity's current list as it was and shows no message.
        if(response.getResult() == 1){
            r = (IndustryResponse)response;
            if (r.getData() != null) {
                activity.industries = r.getData();
                activity.showIndustries(activity.industries);
            }
        }

    }

    @Override
    public void onFailure(Throwable e) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
