/*
 * Robolectric tests of the forgot-password screen, run against the stub servers. Each test takes a
 * seeded user that has both a phone and a password and types that phone. It then asks for a code,
 * waits until the stub state holds a code for the phone, types it, and submits a new password:
 * once through the button and once through the keyboard's Done action. The first test also checks
 * that mismatched passwords get a dialog, that the stub user's password changes, and that the new
 * password signs in on the phone login screen.
 */
package com.zenroro.club.login;

import static com.zenroro.club.login.CoreTestSupport.dialogMessage;
import static com.zenroro.club.login.CoreTestSupport.servers;
import static com.zenroro.club.login.CoreTestSupport.tapDialogOk;
import static com.zenroro.club.login.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.login.activity.ForgetPasswordActivity;
import com.zenroro.club.login.activity.PhoneLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;

/** Forgot password: a code to the phone resets it, and the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	@Before
	public void setUp() {
		// Starts the stub servers and signs the session out.
		CoreTestSupport.start();
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() {
		// The break keeps the first user found with both a phone and a password.
		State.User user = null;
		for (State.User u : servers.state.users.values()) {
			if (u.phone != null && u.password != null) {
				user = u;
				break;
			}
		}
		// The test needs at least one seeded user with both fields.
		assertNotNull(user);
		final String phone = user.phone;

		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		((EditText) forget.findViewById(R.id.forget_pwd_phone)).setText(phone);
		// Mismatched passwords are refused on the screen, before any request.
		forget.findViewById(R.id.forget_pwd_verification_code_tips).performClick();
		// The code request runs on another thread, so this waits until the stub has issued a code
		// for this phone.
		waitFor(() -> servers.state.codeFor(phone) != null);
		((EditText) forget.findViewById(R.id.forget_pwd_verification_code)).setText(servers.state.codeFor(phone));
		((EditText) forget.findViewById(R.id.forget_pwd)).setText("new1234");
		((EditText) forget.findViewById(R.id.forget_pwd_two)).setText("new1235");
		forget.findViewById(R.id.forget_pwd_btn).performClick();
		// "new1234" and "new1235" differ, so the screen must show the mismatch dialog.
		assertEquals("两次密码输入不相同", dialogMessage());
		// The dialog is closed before the second field is corrected.
		tapDialogOk();

		((EditText) forget.findViewById(R.id.forget_pwd_two)).setText("new1234");
		forget.findViewById(R.id.forget_pwd_btn).performClick();
		// Success is the dialog showing the update_pwd_success string.
		waitFor(() -> forget.getString(R.string.update_pwd_success).equals(dialogMessage()));
		// The stub's own user record now holds the new password.
		assertEquals("new1234", user.password);
		tapDialogOk();
		// Tapping OK on the success dialog finishes the screen.
		assertTrue(forget.isFinishing());

		PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_login_username)).setText(phone);
		((EditText) login.findViewById(R.id.phone_login_password)).setText("new1234");
		// Logging in with the phone and the new password must sign in the same uid.
		login.findViewById(R.id.phone_login_btn).performClick();
		waitFor(() -> UserSession.getInstance().isLoggedIn());
		assertEquals(user.uid, UserSession.getInstance().getUid());
	}

	@Test
	public void doneOnTheSecondPasswordResetsIt() {
		// With no break, this loop keeps the last user found with both a phone and a password.
		State.User user = null;
		for (State.User u : servers.state.users.values()) {
			if (u.phone != null && u.password != null) {
				user = u;
			}
		}
		final String phone = user.phone;
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		((EditText) forget.findViewById(R.id.forget_pwd_phone)).setText(phone);
		forget.findViewById(R.id.forget_pwd_verification_code_tips).performClick();
		waitFor(() -> servers.state.codeFor(phone) != null);
		((EditText) forget.findViewById(R.id.forget_pwd_verification_code)).setText(servers.state.codeFor(phone));
		((EditText) forget.findViewById(R.id.forget_pwd)).setText("done1234");
		EditText two = (EditText) forget.findViewById(R.id.forget_pwd_two);
		two.setText("done1234");
		// The soft keyboard's Done key comes without a key event.
		two.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The Done action alone must submit, ending with the same success dialog as the button.
		waitFor(() -> forget.getString(R.string.update_pwd_success).equals(dialogMessage()));
		assertEquals("done1234", user.password);
	}
}
