/*
 * HTTP handler for polling replies. Failures and null replies are ignored, and any reply whose
 * result is not 1 cancels the activity's refresh scheduler.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class PollingCallback extends JsonResponseHandler
{
  final WantToLiveActivity activity;

  PollingCallback(WantToLiveActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable throwable)
  {
  }

  @Override
  public void onSuccess(HttpBaseResponse response)
  {
    if ((response != null) && (response.getResult() != 1))
      this.activity.refreshScheduler.cancelRefresh();
  }
}
