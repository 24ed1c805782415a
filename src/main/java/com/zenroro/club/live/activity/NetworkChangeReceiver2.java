package com.zenroro.club.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenroro.club.R;
import com.zenroro.club.utils.AppUtils;
import com.zalrador.aka.ffmpeg.PlayerService;

class NetworkChangeReceiver2 extends BroadcastReceiver
{
  final WantToLiveActivity activity;

  NetworkChangeReceiver2(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
    {
      // The cached manager and active network are refreshed on every change, so later readers see
      // the latest state.
      this.activity.closeDialogReceiver = ((ConnectivityManager)this.activity.getSystemService("connectivity"));
      this.activity.pendingSwitch = this.activity.closeDialogReceiver.getActiveNetworkInfo();
      // No network, or an unavailable one, only shows the fail_to_net toast.
      if ((this.activity.pendingSwitch != null) && (this.activity.pendingSwitch.isAvailable()))
      {
        // Types 1, 0 and 9 are ConnectivityManager's wifi, mobile and ethernet. Only mobile calls
        // onMobileNetwork.
        if (this.activity.pendingSwitch.getType() == 1)
        {
          if (PlayerService.mState == PlayerService.State.OFFLINE)
          {
          }
        }
        else if ((this.activity.pendingSwitch.getType() != 9) && (this.activity.pendingSwitch.getType() == 0))
        {
          this.activity.onMobileNetwork();
        }
      }
      else
      {
        AppUtils.showToast(context, this.activity.getString(R.string.fail_to_net));
      }
    }
  }
}
