/*
 * Runnable that shows a fixed text as a toast through LiveActivity.showToast when run, which lets
 * callers post the toast to another thread.
 */
package com.zenroro.club.live.activity;

final class LiveStringRunnable
  implements Runnable
{
  private final LiveActivity activity;
  private final String text;

  private LiveStringRunnable(LiveActivity activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }

  public static Runnable create(LiveActivity activity, String text)
  {
    return new LiveStringRunnable(activity, text);
  }

  @Override
  public void run()
  {
    this.activity.showToast(this.text);
  }
}
