/*
 * Runs on the Timer's thread and only sends an empty message to the handler, so the actual work
 * happens on the handler's thread.
 */
package com.zenroro.club.base.ui.view;

import android.os.Handler;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
	final PickerScrollView scrollView;
	Handler handler;

	public ScrollTimerTask(PickerScrollView scrollView, Handler handler) {
		this.scrollView = scrollView;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendMessage(handler.obtainMessage());
	}

}
