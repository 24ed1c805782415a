/*
 * Callback for the start-live flow: startLive receives the chosen share id, and cancelLive signals
 * backing out.
 */
package com.zenroro.club.live.view;

public interface LiveStartListener {
	void startLive(int shareId);
    //取消开播监听事件
	void cancelLive();
}
