/*
 * Closes the share popup when a touch ends above the top edge of live_bottom_layout, that is, on
 * the dimmed area over the menu. It returns true, so every touch on the content view is consumed
 * here.
 */
package com.zenroro.club.base.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.zenroro.club.R;

class SharePopupTouchListener implements View.OnTouchListener {
	final SharePopupWindow popup;
	SharePopupTouchListener(SharePopupWindow popup) {
		this.popup = popup;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The boundary is looked up on each event, so it follows the menu's current layout
		// position.
		int height = popup.contentView.findViewById(R.id.live_bottom_layout)
				.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		return true;
	}
}
