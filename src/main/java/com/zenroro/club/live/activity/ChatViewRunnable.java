/*
 * Runnable that shows the native chat view when built with show set to true and hides it
 * otherwise, through static Cocos2dxRenderer calls.
 */
package com.zenroro.club.live.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

class ChatViewRunnable
  implements Runnable
{
  final WantToLiveActivity activity;
  final boolean show;

  ChatViewRunnable(WantToLiveActivity activity, boolean show)
  {
    this.activity = activity;
    this.show = show;
  }

  @Override
  public void run()
  {
    if (this.show)
      Cocos2dxRenderer.nativeShowChatView();
    else
      Cocos2dxRenderer.nativeHideChatView();
  }
}
