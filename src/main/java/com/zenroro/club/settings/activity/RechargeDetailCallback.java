/*
 * Applies one page of recharge history to RechargeDetailActivity. A non-empty page shows the list
 * views and adds its items, replacing the old ones when page is 1. An empty first page shows the
 * header in place of the list. An empty later page sets loading, so the scroll listener stops
 * requesting more. A failure steps page back so the next scroll asks for the same page again.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.recharge.RechargeDetailResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class RechargeDetailCallback extends JsonResponseHandler {

	final RechargeDetailActivity activity;

	RechargeDetailCallback(RechargeDetailActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.hideLoading();
		if (response.getResult() == 1) {
			RechargeDetailResponse rdResponse = (RechargeDetailResponse) response;
			if (rdResponse != null && rdResponse.getData() != null) {
				if (rdResponse.getData().getList().size() > 0) {
					activity.header.setVisibility(View.GONE);
					activity.titleLayout.setVisibility(View.VISIBLE);
					activity.detailList.setVisibility(View.VISIBLE);
					activity.titleLine.setVisibility(View.VISIBLE);
					// Page 1 is a fresh load and replaces the list; later pages append to it.
					if (activity.page == 1) {
                        activity.details.clear();
                    }
					activity.details.addAll(rdResponse.getData().getList());
					activity.detailAdapter.notifyDataSetChanged();
				} else {
					if (activity.page == 1) {
						activity.header.setVisibility(View.VISIBLE);
						activity.titleLayout.setVisibility(View.GONE);
						activity.detailList.setVisibility(View.GONE);
						activity.titleLine.setVisibility(View.GONE);
					} else {
						activity.loading = true;
					}

				}
			}
		} else {
			AppUtils.showToast(activity.getApplicationContext(), response.getMsg());
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		activity.hideLoading();
		// Undoes the increment made by RechargeDetailScrollListener. Page 1 is left as it is, so
		// the counter never drops below 1.
		if (activity.page > 1) {
			activity.page--;
		}
		AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
	}
}
