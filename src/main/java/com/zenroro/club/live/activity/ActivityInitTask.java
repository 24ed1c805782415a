package com.zenroro.club.live.activity;

/**
 * Holds no state, so it is a shared instance. Running it only calls doNothing().
 */
final class ActivityInitTask
		implements Runnable {

	private static final ActivityInitTask INSTANCE = new ActivityInitTask();

	private ActivityInitTask() {
	}

	public static Runnable getInstance() {
		return INSTANCE;
	}

	@Override
	public void run() {
		LiveActivity.doNothing();
	}
}
