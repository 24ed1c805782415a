package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Routes each click, with the clicked view, to onMobileCancel on the activity.
 */
final class MobileCancelClickListener implements android.view.View.OnClickListener  {

	private final LiveActivity activity;

	private MobileCancelClickListener(LiveActivity anchorActivity) {
		this.activity = anchorActivity;
	}

	public static View.OnClickListener create(LiveActivity anchorActivity) {
		return new MobileCancelClickListener(anchorActivity);
	}

	@Override
	public void onClick(View view) {
		this.activity.onMobileCancel(view);
	}
}
