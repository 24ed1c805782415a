/*
 * Handles the search reply for SearchActivity and always clears the loading state first. On result
 * code 1 it counts the page and then, depending on append, replaces or adds to the rows, switching
 * between the list and the no-result layout. Any other code shows the server message, and a
 * network failure shows a generic toast.
 */
package com.zenroro.club.search;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.SearchResultResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class SearchResultCallback extends JsonResponseHandler {

	final SearchActivity activity;
	final boolean append;
	
	SearchResultCallback(SearchActivity activity, Class<? extends HttpBaseResponse> cls, boolean append) {
		super(cls);
		this.activity = activity;
		this.append = append;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
        activity.hideLoading();
        activity.isLoading = false;
		if (response.getResult() == 1) {
            // page grows with every accepted reply, even an empty one, so the next scroll asks for
            // the page after it.
            activity.page++;
			SearchResultResponse s = (SearchResultResponse) response;
            if (s != null & s.getData() != null) {
                // An empty first page hides the list and shows the no-result layout; an empty appended page keeps the rows.
                if (s.getData().getList().size() <= 0) {
                    if (!append) {
					 activity.resultList.setVisibility(View.GONE);
					 activity.noResultLayout.setVisibility(View.VISIBLE);
                    }
                } else {
					activity.resultList.setVisibility(View.VISIBLE);
					activity.noResultLayout.setVisibility(View.GONE);
					activity.appendResults(s.getData().getList(),append);
                }
                // The heading is filled from the input box as it reads when the reply arrives.
                activity.contentText.setText(activity.inputEdit.getText().toString());
            }
		}else {
			AppUtils.showToast(activity.getApplicationContext(), response.getMsg());
		}
	}

	@Override
	public void onFailure(Throwable error) {
		activity.hideLoading();
		activity.isLoading = false;
		AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
	}

}
