package com.zenroro.club.live.activity;

/**
 * Calls finishActivity on the stored activity when run.
 */
final class ActivityRefreshTask
		implements Runnable {

	private final LiveActivity activity;

	private ActivityRefreshTask(LiveActivity anchorActivity) {
		this.activity = anchorActivity;
	}

	public static Runnable create(LiveActivity anchorActivity) {
		return new ActivityRefreshTask(anchorActivity);
	}

	@Override
	public void run() {
		this.activity.finishActivity();
	}
}
