/*
 * Touch listener that tracks vertical drags on the pull-to-refresh content. On every event it
 * records the current scroll position in retryCount. Each move beyond touchSlop stores the step in
 * retryLimit: a downward step shows the menu, and an upward one hides it unless isAtEdge says
 * otherwise. On release or cancel it sends a delayed message to animHandler. It returns false, so
 * the view still handles its own touches.
 */
package com.zenroro.club.base.ui.view;

import android.view.MotionEvent;
import android.view.View;

class PullTouchListener implements View.OnTouchListener {
	float startY; // 滑动起点Y
	float currentY; // 当前滑动的Y值
	int lastOffset;
	final PullToRefreshView refreshView;
	PullTouchListener(PullToRefreshView refreshView){
		this.refreshView = refreshView;
		this.startY = -1.0f;
		this.currentY = -1.0f;
		this.lastOffset = 0;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(refreshView.adapterView!=null){
			refreshView.retryCount = refreshView.getAdapterViewScrollY();
		}else if(refreshView.scrollView!=null){
			refreshView.retryCount = refreshView.scrollView.getScrollY();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			startY = event.getY();// 获取起点Y
			currentY = event.getY();// 获取起点Y
			refreshView.retryLimit = 0;
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			float y = event.getY();
			// Moves within touchSlop are ignored. With a slop of 8, going from y 100 to 110 sets
			// retryLimit to 10, and startY then moves to 110, so each step is measured from the
			// last accepted point.
			if (Math.abs(y - startY) > refreshView.touchSlop) {
				currentY = y;
				refreshView.retryLimit = (int) (currentY - startY);
				// Menu changes happen only when the step differs from the previous one, so
				// repeated equal steps do not trigger them again.
				if(lastOffset != refreshView.retryLimit){
					if(refreshView.retryLimit<0){
						if(!refreshView.isAtEdge(refreshView.retryLimit)){
							refreshView.hideMenu();
						}
					}else{
						refreshView.showMenu();
					}
				}
				lastOffset = refreshView.retryLimit;
				startY = currentY;
			}
		}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			currentY = -1f;
			startY = -1f;
			// The delayed check lets the content finish any fling before the scroll position is
			// compared again.
			refreshView.animHandler.sendMessageDelayed(refreshView.animHandler.obtainMessage(), 20L);//发送延时消息
		}
			break;
		}
		// Returning false leaves the event unconsumed, so the scrolling view underneath still
		// receives it.
		return false;
	}
}
