/*
 * Opens the login chooser as the start flow does and taps its WeChat and QQ buttons while neither
 * app is installed. WeChat shows a dialog whose positive button starts an ACTION_VIEW intent for
 * the download page. QQ ends without a login, without starting a screen and without finishing the
 * chooser.
 */
package com.zenroro.club.login;

import static com.zenroro.club.login.CoreTestSupport.dialogMessage;
import static com.zenroro.club.login.CoreTestSupport.idle;
import static com.zenroro.club.login.CoreTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** WeChat and QQ are not installed here: the chooser takes its not-installed / cancelled paths. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

	@Before
	public void setUp() {
		CoreTestSupport.start();
	}

	@Test
	public void weChatOffersTheDownloadAndQqCancels() {
		// The from_start_to_login extra matches the intent the password-change flow uses to open
		// this chooser.
		LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("from_start_to_login", true)).setup().get();

		chooser.findViewById(R.id.wechatlogin).performClick();
		assertEquals("未安装微信,是否马上下载", dialogMessage());
		((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button)).performClick();
		// Runs the main-thread work queued by the dialog button before the started intent is read.
		idle();
		Intent download = nextStarted(chooser);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse("https://weixin.qq.com/"), download.getData());

		chooser.findViewById(R.id.qqlogin).performClick();
		// Runs the work queued by the QQ tap, so its result has been handled before the session
		// and started intents are checked.
		idle();
		// The QQ sign-in answered "cancelled": no login request, still on the chooser.
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertNull(nextStarted(chooser));
		assertFalse(chooser.isFinishing());
	}
}
