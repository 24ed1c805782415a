/*
 * Shared singleton Runnable whose run only calls LiveActivity.doNothing, for places where a task
 * is required but no work is wanted.
 */
package com.zenroro.club.live.activity;

final class NoOpTask
		implements Runnable {

	private static final NoOpTask INSTANCE = new NoOpTask();

	private NoOpTask() {
	}

	public static Runnable getInstance() {
		return INSTANCE;
	}

	@Override
	public void run() {
		LiveActivity.doNothing();
	}
}
