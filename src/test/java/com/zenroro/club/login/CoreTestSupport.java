package com.zenroro.club.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.msg.fragment.MsgConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.StubServers;

/** The server stand-ins plus the start-up work of LoveClubApplication that these screens need. */
final class CoreTestSupport {
	static StubServers servers;

	private CoreTestSupport() {
	}

	static void start() {
		servers = StubServers.start();
		Application app = RuntimeEnvironment.getApplication();
		ApiClient.init(app);
		NIMClient.init(app, null, new SDKOptions());
		MsgConfig.setContext(app);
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
