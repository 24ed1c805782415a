/*
 * Applies the server's reply to removing one blacklist entry. On result 1 it drops the entry at
 * the captured position from the shared list, refreshes the adapter and switches to the empty view
 * when nothing remains. Otherwise it shows the server message or a network error as a toast.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class BlackListRemoveCallback extends JsonResponseHandler {
    final BlackListActivity activity;
    final int position;

    BlackListRemoveCallback(BlackListActivity blackListActivity, Class clazz, int position) {
        super(clazz);
        activity = blackListActivity;
        this.position = position;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse == null || httpBaseResponse.getResult() != 1) {
            AppUtils.showToast(activity, httpBaseResponse != null ? httpBaseResponse.getMsg() : activity.getString(R.string.fail_to_net));
            return;
        }
        // Removal is by index, so this position must still point at the entry the user picked when
        // the reply arrives.
        activity.blackList.remove(position);
        activity.blackListAdapter.notifyDataSetChanged();
        if (activity.blackList.size() <= 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.blackListView.setVisibility(View.GONE);
        }
        AppUtils.showToast(activity, "操作成功");
    }

    @Override
    public void onFailure(Throwable th) {
        AppUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
