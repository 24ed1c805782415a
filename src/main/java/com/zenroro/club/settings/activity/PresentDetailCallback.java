/*
 * Applies the JSON reply for one page of the present-detail list directly to the activity's views
 * and its presents list. A result of 1 with a non-empty list shows the title, list and line views,
 * then replaces the rows on page 1 or appends them on later pages before refreshing the adapter.
 * An empty first page swaps those views for the empty header. Other results and network failures
 * show a toast instead.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.PresentDetailResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

/**
 * Callback class for HTTP requests in PresentDetailActivity.
 */
class PresentDetailCallback extends JsonResponseHandler {

    final PresentDetailActivity activity;

    PresentDetailCallback(PresentDetailActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    // 请求成功
    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Loading is hidden before any branch, so every reply ends the spinner whatever its
        // result.
        activity.hideLoading();
        if (response.getResult() == 1) {
            PresentDetailResponse pdr = (PresentDetailResponse) response;
            if (pdr != null && pdr.getData() != null) {
                if (pdr.getData().getList().size() > 0) {
                    activity.headerEmptyView.setVisibility(View.GONE);
                    activity.titleLayout.setVisibility(View.VISIBLE);
                    activity.presentListView.setVisibility(View.VISIBLE);
                    activity.titleLine.setVisibility(View.VISIBLE);

                    // Page 1 replaces earlier rows so a reload does not duplicate them; a page 2
                    // of 10 rows after 20 already shown yields 30.
                    if (activity.page == 1) {
                        activity.presents.clear();
                    }
                    activity.presents.addAll(pdr.getData().getList());
                    activity.presentAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page changes nothing, so rows already shown stay visible.
                    if (activity.page == 1) {
                        activity.headerEmptyView.setVisibility(View.VISIBLE);
                        activity.titleLayout.setVisibility(View.GONE);
                        activity.presentListView.setVisibility(View.GONE);
                        activity.titleLine.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            //下面需根据返回内容，给出不同提示
            AppUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    // 请求失败
    @Override
    public void onFailure(Throwable error) {
        activity.hideLoading();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
