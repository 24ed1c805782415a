/*
 * Handles the server reply to a follow or cancel-follow request posted by
 * SearchResultAdapter.requestFollow. On result code 1 it writes the new follow flag into the same
 * SearchResult object the adapter displays, refreshes the list and toasts a confirmation. Any
 * other code or a network failure only refreshes the list and toasts the server message or a
 * generic network error.
 */
package com.zenroro.club.search;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.SearchResultResponse.SearchResult;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FollowCallback extends JsonResponseHandler {

    final SearchResultAdapter adapter;
    final boolean follow;
    final SearchResult result;

    FollowCallback(SearchResultAdapter adapter, Class<? extends HttpBaseResponse> cls, boolean follow, SearchResult result) {
        super(cls);
        this.adapter = adapter;
        this.follow = follow;
        this.result = result;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            if (follow) {
                //关注成功,修改结果
                result.setFollow(1);
                adapter.notifyDataSetChanged();
                AppUtils.showToast(adapter.context, adapter.context.getString(R.string.follow_success));
            } else {
                //取消关注成功,修改结果
                result.setFollow(0);
                adapter.notifyDataSetChanged();
                AppUtils.showToast(adapter.context, adapter.context.getString(R.string.follow_cancel));
            }
        } else {
            // Refreshing even when the server rejects the change makes getView reset the checkbox
            // from the unchanged follow flag, undoing the toggle the tap made on screen.
            adapter.notifyDataSetChanged();
            AppUtils.showToast(adapter.context, response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // The same refresh puts the checkbox back after a network failure.
        adapter.notifyDataSetChanged();
        AppUtils.showToast(adapter.context, adapter.context.getString(R.string.fail_to_net));
    }

}
