package com.zenroro.club.login.activity;

import com.zenroro.club.common.info.Logger;

/** Debug log of the login screens (through the app's Logger). */
class LogUtil {
	static void log(String msg) {
		Logger.getInstance().debug(msg);
	}
}
