/*
 * Wraps a call to finishActivity in a Runnable, so it can be posted or queued and run later on
 * whichever thread executes it.
 */
package com.zenroro.club.live.activity;

/**
 * Calls finishActivity on the stored activity when run.
 */
final class FinishActivityTask
		implements Runnable {

	private final LiveActivity activity;

	private FinishActivityTask(LiveActivity anchorActivity) {
		this.activity = anchorActivity;
	}

	public static Runnable create(LiveActivity anchorActivity) {
		return new FinishActivityTask(anchorActivity);
	}

	@Override
	public void run() {
		this.activity.finishActivity();
	}
}
