package com.zenroro.club.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.StubServers;

/** The server stand-ins, and helpers to wait for their answers and read the app's dialogs. */
final class CoreTestSupport {
	static StubServers servers;

	private CoreTestSupport() {
	}

	static void start() {
		servers = StubServers.start();
		// LoveClubApplication has set up the HTTP client and the IM SDK; each test starts signed out.
		UserSession.getInstance().reset();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
	static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
			idle();
			if (!condition.call()) {
				throw new AssertionError("condition not met in time");
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The message of the ButtonDialog on screen, or null. */
	static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) {
			return null;
		}
		LinearLayout content = (LinearLayout) d.findViewById(R.id.dialog_content_main);
		if (content == null || content.getChildCount() == 0) {
			return null;
		}
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	/** Taps the OK button of the ButtonDialog on screen. */
	static void tapDialogOk() {
		((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button)).performClick();
		idle();
	}

	static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
