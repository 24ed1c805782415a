package com.zenroro.club.live.activity;

import android.view.View;

import com.zenroro.club.utils.AppUtils;

class ImageVisibilityRunnable
  implements Runnable
{
  final WantToLiveActivity activity;
  final int resId;

  ImageVisibilityRunnable(WantToLiveActivity activity, int resId)
  {
    this.activity = activity;
    this.resId = resId;
  }

  @Override
  public void run()
  {
    // resId 0 hides the badge but keeps its space. Any other value shows it with that drawable.
    if (this.resId == 0)
    {
      this.activity.masterVipIcon.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.activity.masterVipIcon.setVisibility(View.VISIBLE);
      this.activity.masterVipIcon.setImageDrawable(AppUtils.getVipDrawable(this.activity, this.resId));
    }
  }
}
