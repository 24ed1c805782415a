/*
 * Plays an incoming audio call end to end against the in-process IM server and the stub HTTP
 * servers. The app's IM client signs in as callee 10001, the user session is marked signed in, and
 * the start activity runs until the chat price cache is filled. The client then switches to caller
 * 10002, places the call, and switches back to the callee. The test then polls the main looper
 * until an activity start is recorded and checks that it is the call screen. Sign-ins go through
 * imLogin, whose callbacks fail the test on any login error.
 */
package com.zenroro.club.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.inproc.ImServer;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;
import com.zenroro.club.start.activity.StartActivity;
import com.netease.nim.uikit.bean.ChatPriceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.StubServers;

/** A call to the signed-in user: the application's call observer asks the server about the caller and opens the call screen. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

	/**
	 * Switches the in-process server to that account before logging in, so one client can act as
	 * either user; the password follows the "im-" + account form registered in the test.
	 */
	private static void imLogin(String account) {
		ImServer.switchTo(account);
		NIMClient.getService(AuthService.class).login(new LoginInfo(account, "im-" + account))
				.setCallback(new RequestCallback<LoginInfo>() {
					@Override
					public void onSuccess(LoginInfo info) {
					}

					@Override
					public void onFailed(int code) {
						throw new AssertionError("IM login failed " + code);
					}

					@Override
					public void onException(Throwable e) {
						throw new AssertionError(e);
					}
				});
		// Runs pending main-looper tasks so the login settles before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void incomingCallOpensTheCallScreen() throws Exception {
		StubServers servers = StubServers.start();
		Application app = RuntimeEnvironment.getApplication();
		State.User callee = servers.state.users.get(10001);
		String caller = "10002";
		ImServer.registerToken("10001", "im-10001");
		ImServer.registerToken(caller, "im-" + caller);
		// The app's own IM client becomes the callee's; the caller is another client.
		imLogin("10001");
		UserSession s = UserSession.getInstance();
		s.setUid(callee.uid);
		s.setToken(callee.phone);
		s.setAvatarUrl(callee.phone);
		s.setLoggedIn(true);
		// The splash loads the call prices the call screen is priced from.
		Robolectric.buildActivity(StartActivity.class).setup();
		// Waits up to 300 rounds of 20 ms, about 6 s, for the price bean, idling the looper each
		// round so that posted replies are handled.
		for (int i = 0; i < 300 && ChatPriceCache.getInstance().getBean() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		imLogin(caller);

		// Drops activity starts recorded so far, so the poll below sees only what the call causes.
		shadowOf(app).clearNextStartedActivities();
		AVChatManager.getInstance().call("10001", AVChatType.AUDIO, null, null, new AVChatCallback<AVChatData>() {
			@Override
			public void onSuccess(AVChatData data) {
			}

			@Override
			public void onFailed(int code) {
				throw new AssertionError("call failed " + code);
			}

			@Override
			public void onException(Throwable e) {
				throw new AssertionError(e);
			}
		});
		// Back to the callee's side, which the app's own client stands for, so the invite reaches
		// the application's call observer.
		ImServer.switchTo("10001");
		Intent screen = null;
		for (int i = 0; i < 300 && screen == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			screen = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull("no call screen", screen);
		assertEquals(AVChatActivity.class.getName(), screen.getComponent().getClassName());
		// Resets the shared session singleton so its signed-in state does not carry into other
		// tests.
		s.reset();
	}
}
