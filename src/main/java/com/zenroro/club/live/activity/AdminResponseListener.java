/*
 * TCP result callback for the live-start activity that reacts only to TcpAdminResponse results;
 * null and every other type fail the instanceof test and are dropped.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpAdminResponse;

class AdminResponseListener
  implements ResultCallback
{
  final WantToLiveActivity activity;

  AdminResponseListener(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result)
  {
    if ((result instanceof TcpAdminResponse))
    {
      TcpAdminResponse response = (TcpAdminResponse)result;
    }
  }
}
