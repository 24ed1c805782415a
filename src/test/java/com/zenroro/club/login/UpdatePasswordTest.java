/*
 * Logs in a user from the server state by phone and checks that the stored password preference is
 * a non-empty value that does not contain the password. It then changes the password on the update
 * screen. A wrong old password is refused with a dialog. The right one updates the server record,
 * logs out and opens the login chooser, after which the new password logs in as the same uid.
 */
package com.zenroro.club.login;

import static com.zenroro.club.login.CoreTestSupport.dialogMessage;
import static com.zenroro.club.login.CoreTestSupport.nextStarted;
import static com.zenroro.club.login.CoreTestSupport.servers;
import static com.zenroro.club.login.CoreTestSupport.tapDialogOk;
import static com.zenroro.club.login.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.login.activity.PhoneLoginActivity;
import com.zenroro.club.login.activity.UpdatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

/** Change password: the old one is checked, the change logs out, the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

	@Before
	public void setUp() {
		CoreTestSupport.start();
	}

	/**
	 * Builds a fresh phone-login screen, submits the given credentials and waits until UserSession
	 * reports a login. It is used for both the first login and the re-login.
	 */
	private static void phoneLogin(String phone, String password) {
		PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_login_username)).setText(phone);
		((EditText) login.findViewById(R.id.phone_login_password)).setText(password);
		login.findViewById(R.id.phone_login_btn).performClick();
		waitFor(() -> UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void changedPasswordWorksAtTheNextLogin() {
		// user is the server's record for uid 10004, read again below to see the change land in
		// its password field.
		State.User user = servers.state.users.get(10004);
		phoneLogin(user.phone, user.password);
		String old = user.password;
		// Only a digest of the password is kept on the device.
		String stored = RuntimeEnvironment.getApplication().getSharedPreferences("pwd", 0).getString("pwd", "");
		assertFalse(stored.isEmpty() || stored.contains(old));

		UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.update_pwd_old)).setText(old + "9");
		((EditText) screen.findViewById(R.id.update_pwd_new)).setText("pass789");
		((EditText) screen.findViewById(R.id.update_pwd_new_two)).setText("pass789");
		screen.findViewById(R.id.update_pwd_btn).performClick();
		// Asserted straight after the click with no waitFor, so the wrong old password must be
		// reported without waiting for an asynchronous reply.
		assertEquals("旧密码不正确", dialogMessage());
		tapDialogOk();

		((EditText) screen.findViewById(R.id.update_pwd_old)).setText(old);
		// Only the old-password field is corrected; both new-password fields keep "pass789", and
		// this time the request goes through, hence the wait.
		screen.findViewById(R.id.update_pwd_btn).performClick();
		waitFor(() -> "修改成功".equals(dialogMessage()));
		assertEquals("pass789", user.password);
		tapDialogOk();
		// OK logs out and opens the login chooser as at start.
		assertFalse(UserSession.getInstance().isLoggedIn());
		// The chooser must be opened with from_start_to_login set to true, the same as at app
		// start.
		Intent chooser = nextStarted(screen);
		assertEquals(LoginActivity.class.getName(), chooser.getComponent().getClassName());
		assertTrue(chooser.getBooleanExtra("from_start_to_login", false));

		// The re-login uses only the new password and must yield the same uid as before the
		// change.
		phoneLogin(user.phone, "pass789");
		assertEquals(user.uid, UserSession.getInstance().getUid());
	}
}
