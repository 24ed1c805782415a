/*
 * Forwards every click to AppSettingsActivity.onClearConfirmed with the clicked view. Instances
 * come only from the static create factory, because the constructor is private.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

final class AppSettingsClickListener implements View.OnClickListener {

	private final AppSettingsActivity activity;

	private AppSettingsClickListener(AppSettingsActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(AppSettingsActivity activity) {
		return new AppSettingsClickListener(activity);
	}

	@Override
	public void onClick(View v) {
		activity.onClearConfirmed(v);
	}
}
