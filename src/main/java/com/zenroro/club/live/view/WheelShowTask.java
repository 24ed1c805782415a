/*
 * Shows a rolling gift count in a banner item layout. The first run, when layout.numWheel is null,
 * builds a NumberWheelView rolling from startValue to currentValue and places it alone in
 * giftNumLayout. It sets dismissed until scrolling ends, then clears it and schedules
 * hideRunnable. Later runs only set the existing wheel to currentValue. Every run clears
 * layout.userInfo.
 */
package com.zenroro.club.live.view;

import android.widget.LinearLayout;

class WheelShowTask implements Runnable {

	GiftbannerViewItemLayout layout;

	int startValue;

	int currentValue;

	public void run() {
		int tempValue = this.currentValue;
		layout.userInfo = null;
		if (layout.numWheel == null) {
			NumberImageGenerator gene = new NumberImageGenerator(startValue,
					tempValue);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.numWheel = new NumberWheelView(layout.context, gene, layoutParams, 200);
			// Existing children are removed so the new wheel is the only number shown.
			layout.giftNumLayout.removeAllViews();
			layout.giftNumLayout.addView(layout.numWheel);
			layout.dismissed = true;
			layout.numWheel
					.setCallBackListener(new WheelEventListener() {

						public void onScrollEnd() {
							layout.dismissed = false;
							layout.handler.postDelayed(layout.hideRunnable,
									layout.hideRunnable.getDelay());
						}

						public void onScrollStart() {

						}
					});
		} else {
			layout.numWheel.setNumber(this.currentValue);
		}
	}
}
