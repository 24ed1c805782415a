/*
 * Runnable that carries one focus response into FocusResponseListener.handleFocus, so the listener
 * can queue the check on the cocos view instead of running it where onResult was called.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpFocusResponse;

final class FocusHandleRunnable
  implements Runnable
{
  private final FocusResponseListener listener;
  private final TcpFocusResponse response;

  private FocusHandleRunnable(FocusResponseListener listener, TcpFocusResponse response)
  {
    this.listener = listener;
    this.response = response;
  }

  public static Runnable create(FocusResponseListener listener, TcpFocusResponse response)
  {
    return new FocusHandleRunnable(listener, response);
  }

  @Override
  public void run()
  {
    this.listener.handleFocus(this.response);
  }
}
