/*
 * Handles the reply to saving the industry chosen in IndustryChoiceActivity. Results other than 1,
 * or a reply without data, end silently with the screen left open. A positive task reward reveals
 * a guide image chosen by userSex. Otherwise the screen closes with RESULT_OK and the chosen
 * trade.
 */
package com.zenroro.club.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.my.UpdateNameResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class IndustrySaveCallback extends JsonResponseHandler {
    final IndustryChoiceActivity activity;

    IndustrySaveCallback(IndustryChoiceActivity industryChoiceActivity, Class responseClass) {
        super(responseClass);
        activity = industryChoiceActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        if(httpbaseresponse.getResult() != 1)
            return;
        // The cast assumes the handler was built with UpdateNameResponse as its response class;
        // any other class would throw ClassCastException here.
        UpdateNameResponse response = (UpdateNameResponse)httpbaseresponse;
        if(response.getData() == null)
            return;
        // A positive task reward keeps the screen open to show the guide. Otherwise RESULT_OK
        // returns the trade name and id.
        if(response.getData().getTaskReward() > 0)
        {
            // A userSex of 1 selects the boy drawable; every other value, including 0 or an unset
            // field, selects the other drawable.
            if(activity.userSex == 1)
                activity.guideImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.information_boy));
            else
                activity.guideImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.information_gril));
            // The screen stays open here, so the guide is visible and no result has been sent yet.
            activity.guideLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.guideLayout.setVisibility(View.GONE);
            Intent intent = new Intent();
            // The caller reads these two keys; both values come from the activity's current
            // selection, not from the reply.
            intent.putExtra("tradeName", activity.tradeName);
            intent.putExtra("tradeid", activity.selectedTradeId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
