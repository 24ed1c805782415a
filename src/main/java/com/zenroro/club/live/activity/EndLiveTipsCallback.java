/*
 * Handles the HTTP reply for end-of-live tips, and both outcomes first hide the loading indicator.
 * A failure shows the network error text as a toast. A success with result 1 and non-null data
 * stores the tips on the activity and opens the share dialog.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.EndLiveTipsResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class EndLiveTipsCallback extends JsonResponseHandler
{
  final WantToLiveActivity activity;

  EndLiveTipsCallback(WantToLiveActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable throwable)
  {
    this.activity.hideLoading();
    AppUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
  }

  @Override
  public void onSuccess(HttpBaseResponse response)
  {
    this.activity.hideLoading();
    // Any result other than 1 shows the server's message instead; the cast below assumes the
    // handler was built with EndLiveTipsResponse as its response class.
    if (response.getResult() == 1)
    {
      EndLiveTipsResponse tipsResponse = (EndLiveTipsResponse)response;
      if (tipsResponse.getData() != null)
      {
        this.activity.endLiveTips = tipsResponse.getData();
        if (this.activity.endLiveTips != null)
          this.activity.showShareDialog();
      }
    }
    else
    {
      AppUtils.showToast(this.activity, response.getMsg());
    }
  }
}
