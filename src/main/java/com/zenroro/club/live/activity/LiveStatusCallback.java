package com.zenroro.club.live.activity;

import android.text.TextUtils;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.LiveStatusResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class LiveStatusCallback extends JsonResponseHandler
{
  final WantToLiveActivity activity;

  LiveStatusCallback(WantToLiveActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable throwable)
  {
    // A failure only shows the fail_to_net toast; the room stays unchanged.
    AppUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
  }

  @Override
  public void onSuccess(HttpBaseResponse response)
  {
    // Only result 1 updates the room, and getData() must then be non-null.
    if (response.getResult() == 1)
    {
      LiveStatusResponse statusResponse = (LiveStatusResponse)response;
      String roomBg = statusResponse.getData().getRoombg();
      // The anchor screen has no region view; only the room background is shown, as the cover of
      // the start-live dialog. An empty roombg keeps the cover already shown.
      this.activity.startLiveDialog.loadLiveImage(roomBg);
    }
  }
}
