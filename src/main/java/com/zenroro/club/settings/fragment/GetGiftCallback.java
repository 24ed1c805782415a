/*
 * Applies each reply for one page of received gifts to MyGetGiftFragment's shared page, gifts,
 * noMoreData and view fields. A non-empty page is appended, replacing old rows on page 1. An empty
 * page sets noMoreData so scrolling stops paging, and on page 1 it also shows the empty view.
 * Server errors and network failures undo the scroll listener's page increment.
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
 * Callback class for HTTP requests in MyGetGiftFragment.
 */
class GetGiftCallback extends JsonResponseHandler {

    final MyGetGiftFragment fragment;

    GetGiftCallback(MyGetGiftFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    // 请求成功
    @Override
    public void onSuccess(HttpBaseResponse response) {
        ((BaseActivity) fragment.getActivity()).hideLoading();
        MyGiftResponse productResponse = (MyGiftResponse) response;
        if (response.getResult() == 1 && productResponse != null) {
            if (productResponse.getData() != null && productResponse.getData().size() > 0) {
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
            //下面需根据返回内容，给出不同提示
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
        // Page is rolled back before this check, so it stays consistent after detaching; getString
        // needs an attached fragment, so the UI work is skipped then.
        if (!fragment.isAdded()) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).hideLoading();
        AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.fail_to_net));
    }
}
