/*
 * Network callback that loads the industry list into the add-problem screen. On result code 1 it
 * stores the data on the activity and asks the activity to display it; on failure it shows the
 * network-error toast.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.my.IndustryResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class IndustryFetchCallback extends JsonResponseHandler{
    final AddProblemAcitivty activity;

    IndustryFetchCallback(AddProblemAcitivty activity,Class<?> tClass) {
        super(tClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {

        IndustryResponse r;
        if(response.getResult() == 1){
            r = (IndustryResponse)response;
            if (r != null) {
                // The data list is stored and passed on exactly as returned, with no check for
                // null.
                activity.industryList = r.getData();
                activity.showIndustryList(activity.industryList);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
