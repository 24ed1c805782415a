/*
 * Robolectric test of what happens when the IM session is taken by another login. It signs in
 * seeded user 10003 by phone and password and waits until the IM account preference holds that
 * uid. It then clears the recorded started activities, kicks that IM account through ImServer and
 * runs the looper. It checks the toast, that the session and the third-party open id are cleared,
 * and that the next activity started is LoginActivity with from_start_to_login set.
 */
package com.zenroro.club.login;

import static com.zenroro.club.login.CoreTestSupport.idle;
import static com.zenroro.club.login.CoreTestSupport.servers;
import static com.zenroro.club.login.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.sdk.inproc.ImServer;
import com.zenroro.club.R;
import com.zenroro.club.bean.login.ThirdLoginHelper;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.login.activity.PhoneLoginActivity;
import com.zenroro.club.msg.fragment.prefs.ImPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** A login on another device: the app clears the session, says so, and goes to the chooser. */
@RunWith(RobolectricTestRunner.class)
public class KickedOutTest {

	@Before
	public void setUp() {
		// Starts the stub servers and signs the session out.
		CoreTestSupport.start();
	}

	@Test
	public void kickedOutUserIsToldAndSentToLogin() {
		State.User user = servers.state.users.get(10003);
		PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_login_username)).setText(user.phone);
		((EditText) login.findViewById(R.id.phone_login_password)).setText(user.password);
		login.findViewById(R.id.phone_login_btn).performClick();
		// Waiting for the IM account, rather than only the session flag, means the IM login is in
		// place before the kick.
		waitFor(() -> String.valueOf(user.uid).equals(ImPrefs.getImAccount()));
		assertTrue(UserSession.getInstance().isLoggedIn());

		// Drops the activities started during login, so the next read sees only the one the kick
		// caused.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ImServer.kickOut(String.valueOf(user.uid));
		// One idle runs the work the kick posted to the main looper before the checks below.
		idle();
		assertEquals("你的帐号已在其他设备登录，请注意帐号信息安全", ShadowToast.getTextOfLatestToast());
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertNull(ThirdLoginHelper.getInstance().getOpenId());

		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The extra tells LoginActivity how it was reached, and the test requires it to be true.
		assertTrue(next.getBooleanExtra("from_start_to_login", false));
	}
}
