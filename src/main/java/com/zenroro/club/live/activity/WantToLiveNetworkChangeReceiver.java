/*
 * Broadcast receiver for connectivity changes. On each CONNECTIVITY_CHANGE it stores the
 * connectivity manager and the active network info on the activity. It shows the network switch
 * dialog when the active network is mobile, and it shows the network error text as a toast when no
 * network is available.
 */
package com.zenroro.club.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenroro.club.R;
import com.zenroro.club.utils.AppUtils;
import com.zalrador.aka.ffmpeg.PlayerService;

class WantToLiveNetworkChangeReceiver extends BroadcastReceiver
{
  final WantToLiveActivity activity;

  WantToLiveNetworkChangeReceiver(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
    {
      this.activity.connectivityManager = ((ConnectivityManager)this.activity.getSystemService("connectivity"));
      this.activity.networkInfo = this.activity.connectivityManager.getActiveNetworkInfo();
      if ((this.activity.networkInfo != null) && (this.activity.networkInfo.isAvailable()))
      {
        // Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE, so only a mobile
        // connection reaches the switch dialog; other types, such as 9 (TYPE_ETHERNET), show
        // nothing.
        if (this.activity.networkInfo.getType() == 1)
        {
          if (PlayerService.mState == PlayerService.State.OFFLINE)
          {
          }
        }
        else if ((this.activity.networkInfo.getType() != 9) && (this.activity.networkInfo.getType() == 0))
        {
          this.activity.showNetworkSwitchDialog();
        }
      }
      else
      {
        AppUtils.showToast(context, this.activity.getString(R.string.fail_to_net));
      }
    }
  }
}
