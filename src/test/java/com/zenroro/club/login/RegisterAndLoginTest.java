/*
 * Drives the sign-up and phone-login screens end to end under Robolectric, against the server
 * state reached through CoreTestSupport.servers. The main test walks registration step by step: it
 * reads the SMS code from that state, feeds picker and crop results back to the profile screen,
 * and checks that the server stored the user. It then logs out through UserSession and logs back
 * in until the home shell opens. The second test takes an account from that state and shows that a
 * wrong password leaves the session logged out and starts no screen.
 */
package com.zenroro.club.login;

import static com.zenroro.club.login.CoreTestSupport.dialogMessage;
import static com.zenroro.club.login.CoreTestSupport.idle;
import static com.zenroro.club.login.CoreTestSupport.nextStarted;
import static com.zenroro.club.login.CoreTestSupport.servers;
import static com.zenroro.club.login.CoreTestSupport.tapDialogOk;
import static com.zenroro.club.login.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.login.activity.PerfectDataActivity;
import com.zenroro.club.login.activity.PhoneLoginActivity;
import com.zenroro.club.login.activity.RegActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.State;

/** Register with an SMS code and a profile, then log in with the phone and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndLoginTest {

	@Before
	public void setUp() {
		CoreTestSupport.start();
	}

	@Test
	public void registerThenPhoneLoginReachesHome() throws Exception {
		String phone = "13987650421";
		// Probes the server for a free number. 13987650421 is tried first; if it is taken,
		// 13987650422 (i = 0), then 13987650423 (i = 1), and so on. Repeated runs against the same
		// state therefore still register a new user.
		for (int i = 0; servers.state.byPhone(phone) != null; i++) {
			phone = "1398765" + String.format("%04d", 422 + i);
		}
		// A final copy is needed because the lambdas below can only capture effectively final
		// variables, and phone is reassigned in the loop.
		final String PHONE = phone;
		// Step 1: phone, code from the server, password.
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		((EditText) reg.findViewById(R.id.reg_phone)).setText(PHONE);
		reg.findViewById(R.id.reg_phone_code_tips).performClick();
		// The code request is asynchronous, so the test polls the server state until a code for
		// this number exists before typing it in.
		waitFor(() -> servers.state.codeFor(PHONE) != null);
		((EditText) reg.findViewById(R.id.reg_phone_code)).setText(servers.state.codeFor(PHONE));
		((EditText) reg.findViewById(R.id.reg_password)).setText("abc123");
		reg.findViewById(R.id.reg_next_btn).performClick();
		// nextStarted returns the intent the registration screen started; the profile screen is
		// built from this same intent below.
		Intent step2 = nextStarted(reg);
		assertEquals(PerfectDataActivity.class.getName(), step2.getComponent().getClassName());

		// Step 2: avatar from the album, cropped; sex, nickname, birthday.
		PerfectDataActivity data = Robolectric.buildActivity(PerfectDataActivity.class, step2).setup().get();
		// A real 8x8 PNG is written to the app's files directory so that the album result below
		// points to a file that exists.
		File photo = new File(data.getFilesDir(), "avatar.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		data.findViewById(R.id.perfect_data_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pick_image).performClick();
		Intent pick = nextStarted(data);
		// No picker runs here; receiveResult hands the profile screen an OK result whose data Uri
		// is the PNG file.
		shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent clip = nextStarted(data);
		// The picked file must be forwarded to the crop screen unchanged, as its "path" extra.
		assertEquals(photo.getAbsolutePath(), clip.getStringExtra("path"));
		// The crop result is answered with the same path, so the profile screen takes the
		// uncropped PNG as the avatar.
		shadowOf(data).receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("path", photo.getAbsolutePath()));

		data.findViewById(R.id.sex_select_woman).performClick();
		// Confirms the sex choice in the dialog. The home intent later carries sex 2 from this
		// choice.
		tapDialogOk();
		((EditText) data.findViewById(R.id.nickname_edit)).setText("小新");
		data.findViewById(R.id.birthday_edit).performClick();
		data.findViewById(R.id.picker_ok).performClick();
		data.findViewById(R.id.perfect_data_ok).performClick();
		// Submitting the profile is asynchronous, so the test polls until the dialog shows the
		// expected message.
		waitFor(() -> "注册成功".equals(dialogMessage()));
		// user is the server's stored record; its uid is compared again after the phone login.
		State.User user = servers.state.byPhone(PHONE);
		assertNotNull(user);
		assertEquals("小新", user.nickname);
		tapDialogOk();
		Intent home = nextStarted(data);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(2, home.getIntExtra("sex", 0));
		// A new user is welcomed on the home shell with the reward dialog.
		HomeActivity welcome = HomeShell.open(home);
		// idle() lets the home shell post its first dialog before the latest dialog is read.
		idle();
		android.app.Dialog reward = ShadowDialog.getLatestDialog();
		assertTrue(reward.isShowing());
		reward.findViewById(R.id.new_user_reward_button).performClick();
		// The reward button must dismiss its own dialog.
		assertTrue(!reward.isShowing());
		welcome.finish();

		// Log out, then log in with the phone and password.
		UserSession.getInstance().reset();
		// The session was reset just above, so this screen starts logged out and must log in with
		// the new number and password.
		PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_login_username)).setText(PHONE);
		((EditText) login.findViewById(R.id.phone_login_password)).setText("abc123");
		login.findViewById(R.id.phone_login_btn).performClick();
		// Login is asynchronous. The wait ends once UserSession reports a login, and idle() then
		// runs the queued main-thread work before the started intent is read.
		waitFor(() -> UserSession.getInstance().isLoggedIn());
		idle();
		assertEquals(user.uid, UserSession.getInstance().getUid());
		Intent afterLogin = nextStarted(login);
		assertEquals(HomeActivity.class.getName(), afterLogin.getComponent().getClassName());
		// The login screen must finish itself after it opens home.
		assertTrue(login.isFinishing());

		// The home shell: four tabs, the like tab first; the messages tab shows its fragment.
		HomeActivity shell = HomeShell.open(afterLogin);
		idle();
		// Home opens on the like tab with its fragment tagged tab0; tapping the messages tab must
		// make the fragment tagged tab2 visible.
		assertEquals(HomeActivity.TAB_LIKE, shell.getCurrentTab());
		assertNotNull(shell.getSupportFragmentManager().findFragmentByTag("tab0"));
		shell.findViewById(R.id.home_tab_msg).performClick();
		idle();
		assertEquals(HomeActivity.TAB_MSG, shell.getCurrentTab());
		assertTrue(shell.getSupportFragmentManager().findFragmentByTag("tab2").isVisible());
	}

	@Test
	public void wrongPasswordShowsTheServersError() {
		// Picks the first user in the server state that has both a phone and a password. The
		// assert below fails if there is none.
		State.User seeded = null;
		for (State.User u : servers.state.users.values()) {
			if (u.phone != null && u.password != null) {
				seeded = u;
				break;
			}
		}
		assertNotNull(seeded);
		PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_login_username)).setText(seeded.phone);
		((EditText) login.findViewById(R.id.phone_login_password)).setText(seeded.password + "x");
		// The typed password is the stored one with "x" appended, so it can never match.
		login.findViewById(R.id.phone_login_btn).performClick();
		// The dialog text is the server's reply to the request, which is why the test polls for
		// it.
		waitFor(() -> "密码错误".equals(dialogMessage()));
		assertTrue(!UserSession.getInstance().isLoggedIn());
		// nextStarted returns null when nothing was started, so a failed login must leave the user
		// on this screen.
		assertEquals(null, nextStarted(login));
	}
}
