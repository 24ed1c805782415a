package com.zenroro.club.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.zenroro.club.common.account.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push client id arrives: the signed-in user's uid becomes the push alias; nobody signed in binds none. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	private static void clientIdArrives(Application app) {
		app.sendBroadcast(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID")
				.setPackage(app.getPackageName())
				.putExtra("action", 10002)
				.putExtra("clientid", "cid-1"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void clientIdBindsTheUidAsAlias() {
		Application app = RuntimeEnvironment.getApplication();
		UserSession.getInstance().reset();
		clientIdArrives(app);
		assertNotEquals("10002", PushManager.getInstance().getAlias());

		UserSession.getInstance().setUid(10002);
		clientIdArrives(app);
		assertEquals("10002", PushManager.getInstance().getAlias());
		UserSession.getInstance().reset();
	}
}
