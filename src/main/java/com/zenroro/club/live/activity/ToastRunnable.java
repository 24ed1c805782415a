/*
 * Runnable that shows a fixed text as a toast in the live-start activity through AppUtils when
 * run.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.utils.AppUtils;

class ToastRunnable
  implements Runnable
{
  final WantToLiveActivity activity;
  final String text;

  ToastRunnable(WantToLiveActivity activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run()
  {
    AppUtils.showToast(this.activity, this.text);
  }
}
