/*
 * Polls the scroll position every 20 ms until it stops changing, keeping the last value in
 * refreshView.retryCount. When two readings match and the last drag offset in retryLimit was
 * negative, it shows the menu.
 */
package com.zenroro.club.base.ui.view;

import android.os.Handler;
import android.os.Message;

class PullRefreshHandler extends Handler{
	final PullToRefreshView refreshView;
	PullRefreshHandler(PullToRefreshView refreshView){
		this.refreshView = refreshView;
	}
	@Override
	public void handleMessage(Message msg) {
		
		int currentScrollY = 0;
		// The adapter view takes precedence; with neither view set the position reads as 0.
		if(refreshView.adapterView!=null){
			currentScrollY = refreshView.getAdapterViewScrollY();
		}else if(refreshView.scrollView!=null){
			currentScrollY = refreshView.scrollView.getScrollY();
		}
		
		// A changed position means scrolling is still under way, so the new value is stored and
		// another check is scheduled.
		if(refreshView.retryCount!=currentScrollY){
			refreshView.retryCount = currentScrollY;
			refreshView.animHandler.sendMessageDelayed(refreshView.animHandler.obtainMessage(), 20L);//滚动未停止时延时再检查
		}else if(refreshView.retryLimit<0){
			refreshView.showMenu();
		}
	}
}
