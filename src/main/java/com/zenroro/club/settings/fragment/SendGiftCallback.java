/*
 * Applies each reply for one page of sent gifts to MySendGiftFragment's page, gifts, noMoreData
 * and view fields, mirroring the received-gifts callback. Non-empty pages are appended, with page
 * 1 replacing old rows; an empty page ends paging; errors roll the page back and show a toast.
 */
package com.zenroro.club.settings.fragment;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.MyGiftResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

/**
 * Callback class for HTTP requests in MySendGiftFragment.
 */
class SendGiftCallback extends JsonResponseHandler {

    final MySendGiftFragment fragment;

    SendGiftCallback(MySendGiftFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    // 请求成功
    @Override
    public void onSuccess(HttpBaseResponse response) {
        ((BaseActivity) fragment.getActivity()).hideLoading();
        // Only result 1 reaches the list handling below; the loading indicator is already hidden
        // for every result, and any other result shows the server's message.
        MyGiftResponse productResponse = (MyGiftResponse) response;
        if (response.getResult() == 1 && productResponse != null) {
            if (productResponse.getData() != null && productResponse.getData().size() > 0) {
                // Clearing only on page 1 lets later pages append; a second page of 10 after 20
                // rows leaves 30 in the list.
                if (fragment.page == 1) {
                    fragment.gifts.clear();
                    fragment.emptyView.setVisibility(View.GONE);
                }
                fragment.gifts.addAll(productResponse.getData());
                fragment.adapter.notifyDataSetChanged();
            } else if (fragment.page == 1) {
                fragment.noMoreData = true;
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            } else {
                fragment.noMoreData = true;
            }
        } else {
            // Undoes the scroll listener's increment so the failed page is asked for again on the
            // next scroll; page never drops below 1.
            if (fragment.page > 1) {
                fragment.page--;
            }
            AppUtils.showToast(fragment.getActivity(), response.getMsg());
        }
    }

    // 请求失败
    @Override
    public void onFailure(Throwable error) {
        if (fragment.page > 1) {
            fragment.page--;
        }
        // The rollback above runs even when the fragment is detached; getString and the toast need
        // it attached, so they are skipped then.
        if (!fragment.isAdded()) {
            return;
        }
        AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.fail_to_net));
        ((BaseActivity) fragment.getActivity()).hideLoading();
    }

}
