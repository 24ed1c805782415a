package com.zenroro.club;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered at runtime for ACTION_LOCALE_CHANGED: the IM notification texts follow the new
 * language.
 */
class LocaleChangeReceiver extends BroadcastReceiver {
	private final LoveClubApplication app;

	LocaleChangeReceiver(LoveClubApplication app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
			app.updateNimStrings();
		}
	}
}
