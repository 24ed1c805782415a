/*
 * Handles the reply to the blacklist fetch for BlackListActivity. It hides the loading indicator,
 * then either shows the empty view or fills the shared blackList and refreshes its adapter. It
 * shows a toast on an error result or a network failure.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.BlackListResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class BlackListCallback extends JsonResponseHandler {
    final BlackListActivity activity;

    BlackListCallback(BlackListActivity blackListActivity, Class clazz) {
        super(clazz);
        activity = blackListActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        BlackListResponse msg = (BlackListResponse) httpBaseResponse;
        if (msg != null && msg.getResult() == 1) {
            // A missing data block, a null list and an empty list all count as empty, and each one
            // hides the list view.
            if (msg.getData() == null || msg.getData().getBlacklist() == null || msg.getData().getBlacklist().size() <= 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.blackListView.setVisibility(View.GONE);
                return;
            }
            activity.emptyView.setVisibility(View.GONE);
            activity.blackListView.setVisibility(View.VISIBLE);
            // Entries are appended rather than replaced, so blackList must already be empty before
            // the request, or rows show up twice.
            activity.blackList.addAll(msg.getData().getBlacklist());
            activity.blackListAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only when the result is not 1 (or there is no reply at all).
        AppUtils.showToast(activity, msg != null ? msg.getMsg() : activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onFailure(Throwable th) {
        activity.hideLoading();
        AppUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
