/*
 * Drives WeChat's two callback activities under Robolectric and checks the static fields they
 * leave for later screens: WXEntryActivity.lastResp for the login chooser and
 * WXPayEntryActivity.paySuccess for the recharge screen. The login test depends on its order. The
 * cancelled answer must leave lastResp null before the good answer is stored, and LoginActivity is
 * built only after that so it finds the stored answer. The UserSession singleton is shared state,
 * so it is reset before and after.
 */
package com.zenroro.club.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServers;

/**
 * WeChat's answer screen: a cancel is dropped with a toast; an answer reaching a chooser that did
 * not start a WeChat login (type reset) signs in as a guest and goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

	@Test
	public void answersAreKeptForTheChooser() throws Exception {
		StubServers.start();
		UserSession.getInstance().reset();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

		WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		SendAuth.Resp cancel = new SendAuth.Resp();
		// -2 is the WeChat SDK's user-cancel code, so the activity must show the toast, keep
		// nothing in lastResp and finish.
		cancel.errCode = -2;
		cancelled.onResp(cancel);
		assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
		assertNull(WXEntryActivity.lastResp);
		assertTrue(cancelled.isFinishing());

		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		SendAuth.Resp ok = new SendAuth.Resp();
		// errCode 0 is success; the response object itself is kept, which assertSame checks by
		// reference.
		ok.errCode = 0;
		ok.code = "wx-code-1";
		entry.onResp(ok);
		assertSame(ok, WXEntryActivity.lastResp);

		LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("from_start_to_login", true)).setup().get();
		// Building the chooser takes the stored answer and clears lastResp, so a second chooser
		// would not act on it again.
		assertNull(WXEntryActivity.lastResp);
		// Polls at most 300 times, 20 ms apart (about 6 s), idling the main looper each time,
		// because the guest sign-in finishes asynchronously before HomeActivity is started.
		for (int i = 0; i < 300 && shadowOf(chooser).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// getNextStartedActivity consumes the intent that the loop peeked at. If the loop ran out,
		// home is null and the test fails on the next line.
		Intent home = shadowOf(chooser).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(UserSession.getInstance().getUid() != 0);
		// Left signed out so later tests start from the same state.
		UserSession.getInstance().reset();
	}

	/**
	 * BaseResp leaves getType abstract, so an anonymous subclass fixes it at 5 and carries the
	 * given errCode.
	 */
	private static BaseResp payResp(int errCode) {
		BaseResp r = new BaseResp() {
			@Override
			public int getType() {
				return 5;
			}
		};
		r.errCode = errCode;
		return r;
	}

	@Test
	public void payAnswerIsToldAndKeptForTheRechargeScreen() {
		WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		pay.onResp(payResp(0));
		assertTrue(WXPayEntryActivity.paySuccess);
		assertTrue(pay.isFinishing());
		WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		again.onResp(payResp(-2));
		// paySuccess is static and was true after the first activity, so this shows the second
		// answer overwrote it.
		assertEquals(false, WXPayEntryActivity.paySuccess);
		// The toast has a custom layout, so its text is read from the toast_content view instead
		// of through getTextOfLatestToast.
		android.widget.TextView text = (android.widget.TextView) ShadowToast.getLatestToast().getView()
				.findViewById(com.zenroro.club.R.id.toast_content);
		assertEquals("支付中断", text.getText().toString());
	}
}
