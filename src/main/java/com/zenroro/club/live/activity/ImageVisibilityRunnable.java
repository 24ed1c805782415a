package com.zenroro.club.live.activity;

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
    // resId 0 hides the badge but keeps its space (4 is INVISIBLE). Any other value shows it (0 is
    // VISIBLE) with that drawable.
    if (this.resId == 0)
    {
      this.activity.masterVipIcon.setVisibility(4);
    }
    else
    {
      this.activity.masterVipIcon.setVisibility(0);
      this.activity.masterVipIcon.setImageDrawable(AppUtils.getVipDrawable(this.activity, this.resId));
    }
  }
}
