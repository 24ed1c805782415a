/*
 * Keeps a queue of RoomUserInfo entries for a gift banner item layout. enqueue adds to the queue.
 * clearQueue cancels the layout's pending userInfoBinder post and empties the queue. run schedules
 * userInfoBinder after maxItems milliseconds and hideRunnable after that runnable's own delay.
 */
package com.zenroro.club.live.view;

import com.zenroro.club.bean.RoomUserInfo;

import java.util.concurrent.LinkedBlockingQueue;

class GiftQueueTask implements Runnable {

	final GiftbannerViewItemLayout layout;

	private LinkedBlockingQueue<RoomUserInfo> pendingQueue;

	GiftQueueTask(GiftbannerViewItemLayout layout) {
		this.layout = layout;
		pendingQueue = new LinkedBlockingQueue<RoomUserInfo>();
	}

	public void enqueue(RoomUserInfo info) {
		pendingQueue.add(info);
	}

	public void clearQueue() {
		// The pending post is removed before the queue is emptied, so a binder already scheduled
		// does not fire after the clear.
		this.layout.handler.removeCallbacks(layout.userInfoBinder);
		pendingQueue.clear();
	}

	public void run() {
		this.layout.handler.postDelayed(layout.userInfoBinder,
				this.layout.maxItems);
		this.layout.handler.postDelayed(layout.hideRunnable,
				layout.hideRunnable.getDelay());
	}
}
