package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpFocusResponse;

/**
 * Runs the native focus call on the GL thread with the response uid.
 */
final class WantToLiveFocusNativeRunnable
  implements Runnable
{
  private final TcpFocusResponse response;

  private WantToLiveFocusNativeRunnable(TcpFocusResponse response)
  {
    this.response = response;
  }

  public static Runnable create(TcpFocusResponse response)
  {
    return new WantToLiveFocusNativeRunnable(response);
  }

  @Override
  public void run()
  {
    FocusResponseListener.addFocusToNative(this.response);
  }
}
