/*
 * Handles the anchor info HTTP reply. On result 1 it stores the returned user info on the
 * activity. If no face image was known, it takes the face from that info and loads any non-empty
 * one into the master photo view. If a face was already known, it shows the user tips dialog for
 * that user and requests their focus state. Any other result shows the server message as a toast.
 */
package com.zenroro.club.live.activity;

import android.text.TextUtils;

import com.zenroro.club.R;
import com.zenroro.club.bean.MasterInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class WantToLiveMasterInfoCallback extends JsonResponseHandler
{
  final WantToLiveActivity activity;

  WantToLiveMasterInfoCallback(WantToLiveActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpBaseResponse response)
  {
    if (response.getResult() == 1)
    {
      MasterInfoResponse masterInfoResponse = (MasterInfoResponse)response;
      if (masterInfoResponse.getData() != null)
      {
        this.activity.masterInfo = masterInfoResponse.getData().getUserinfo();
        // The branches exclusive of each other: an empty appFace with valid user info only loads
        // the photo and skips the dialog and the focus request for this reply, while null user
        // info does neither.
        if (TextUtils.isEmpty(this.activity.appFace) && this.activity.masterInfo != null)
        {
          this.activity.appFace = this.activity.masterInfo.getAppface();
          if (!TextUtils.isEmpty(this.activity.appFace))
            AppUtils.loadCircleImage(this.activity, this.activity.appFace, R.drawable.default_newblogfaceico, this.activity.masterPhotoView);
        }
        else if (this.activity.masterInfo != null)
        {
          this.activity.showUserTipsDialog(this.activity.masterInfo.getUid(), this.activity.masterInfo.getNickname(), (short)this.activity.masterInfo.getSex(), this.activity.masterInfo.getLevel(), this.activity.masterInfo.getNumid(), "", this.activity.masterInfo.getAppface(), 0, 0);
          this.activity.getFocusState(this.activity.masterInfo.getUid());
        }
      }
    }
    else
    {
      AppUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
    }
  }
}
