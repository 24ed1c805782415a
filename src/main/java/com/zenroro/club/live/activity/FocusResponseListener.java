/*
 * TCP callback for focus events. onResult wraps each TcpFocusResponse in a FocusHandleRunnable and
 * queues it on the cocos view. handleFocus then queues a further native runnable only when the
 * response is non-null and its followed uid equals the activity's room id.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpFocusResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

class FocusResponseListener
  implements ResultCallback
{
  final WantToLiveActivity activity;

  FocusResponseListener(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Passes the response uid to the native layer, so a null response throws NullPointerException
   * here.
   */
  static void addFocusToNative(TcpFocusResponse response)
  {
    Cocos2dxRenderer.nativeAddFocusByUid(response.getUid());
  }

  final void handleFocus(TcpFocusResponse response)
  {
    if ((response != null) && (response.getFollow_uid() == this.activity.roomId))
      this.activity.cocosView.queueEvent(WantToLiveFocusNativeRunnable.create(response));
  }

  @Override
  public void onResult(Object result)
  {
    if ((result instanceof TcpFocusResponse))
    {
      TcpFocusResponse response = (TcpFocusResponse)result;
      this.activity.cocosView.queueEvent(FocusHandleRunnable.create(this, response));
    }
  }
}
