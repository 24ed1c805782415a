package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Routes each click, with the clicked view, to onMobileContinue on the activity.
 */
final class MobileContinueClickListener
		implements  android.view.View.OnClickListener {

	private final LiveActivity activity;

	private MobileContinueClickListener(LiveActivity anchorActivity) {
		this.activity = anchorActivity;
	}

	public static View.OnClickListener create(LiveActivity anchorActivity) {
		return new MobileContinueClickListener(anchorActivity);
	}

	@Override
	public void onClick(View view) {
		this.activity.onMobileContinue(view);
	}
}
