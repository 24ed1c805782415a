package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Routes each click, with the clicked view, to onMobileContinue on the activity.
 */
final class ActivityFooterClickListener
		implements  android.view.View.OnClickListener {

	private final LiveActivity activity;

	private ActivityFooterClickListener(LiveActivity anchorActivity) {
		this.activity = anchorActivity;
	}

	public static View.OnClickListener create(LiveActivity anchorActivity) {
		return new ActivityFooterClickListener(anchorActivity);
	}

	@Override
	public void onClick(View view) {
		this.activity.onMobileContinue(view);
	}
}
