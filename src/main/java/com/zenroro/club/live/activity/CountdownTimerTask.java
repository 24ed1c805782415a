/*
 * Timer task that adds one to the activity's countdown step on each run and posts the new step to
 * the countdown handler as the message code, so a step of 2 becomes 3 and the message carries what
 * 3.
 */
package com.zenroro.club.live.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask
{
  final WantToLiveActivity activity;

  CountdownTimerTask(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.countdownStep++;
    Message message = new Message();
    message.what = this.activity.countdownStep;
    this.activity.countdownHandler.sendMessage(message);
  }
}
