/*
 * JSON HTTP handler bound to the live-start activity whose success hook does nothing; the response
 * class given to the constructor goes straight to the base handler.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class EmptyHttpCallback extends JsonResponseHandler
{
  final WantToLiveActivity activity;

  EmptyHttpCallback(WantToLiveActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpBaseResponse response)
  {
  }
}
