package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpFocusResponse;

/**
 * Runs the native focus call on the GL thread with the response uid.
 */
final class FocusNativeRunnable
  implements Runnable
{
  private final TcpFocusResponse response;

  private FocusNativeRunnable(TcpFocusResponse response)
  {
    this.response = response;
  }

  public static Runnable create(TcpFocusResponse response)
  {
    return new FocusNativeRunnable(response);
  }

  @Override
  public void run()
  {
    FocusResponseListener.addFocusToNative(this.response);
  }
}
