/*
 * Each message moves the scroll view's moveOffset 2 px toward zero and redraws. Once the offset is
 * within 2 px it snaps to zero, cancels the scroll task and reports the selection.
 */
package com.zenroro.club.base.ui.view;

import android.os.Handler;
import android.os.Message;

class PickerScrollHandler extends Handler {
	final PickerScrollView scrollView;
	
	PickerScrollHandler(PickerScrollView scrollView){
		this.scrollView = scrollView;
	}
	
	public void handleMessage(Message msg) {
		if (Math.abs(scrollView.moveOffset) < 2.0f) {
			scrollView.moveOffset = 0;
			// The null check makes notifySelect run once per settle, even if more messages arrive
			// after the task is cleared.
			if (scrollView.scrollTask != null) {
				scrollView.scrollTask.cancel();
				scrollView.scrollTask = null;
				scrollView.notifySelect();
			}
		} else {
			// 每次向0靠近2
			scrollView.moveOffset = scrollView.moveOffset - scrollView.moveOffset / Math.abs(scrollView.moveOffset) * 2.0f;
		}
		scrollView.invalidate();
	}
}
