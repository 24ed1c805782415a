/*
 * Applies the server's reply to an unmatch request for one entry: on result 1 it removes that bean
 * from the activity's matches and refreshes the list. Any other result shows a failure toast, and
 * a network failure shows the network error text.
 */
package com.zenroro.club.msg.fragment.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class LoveLikeUnmatchCallback extends JsonResponseHandler {
	final LoveLikeActivity activity;
	final MatchMessageBean bean;

	LoveLikeUnmatchCallback(LoveLikeActivity activity, Class clazz, MatchMessageBean bean) {
		super(clazz);
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.hideLoading();
        if(response != null && response.getResult() == 1) {
            // remove relies on equals, so it drops the first entry equal to bean.
            activity.matches.remove(bean);
            activity.adapter.notifyDataSetChanged();
        } else {
        	AppUtils.showToast(activity.getApplicationContext(), "解除失败");
        }
	}
	
	@Override
	public void onFailure(Throwable error) {
		activity.hideLoading();
		AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
	}
	
}
