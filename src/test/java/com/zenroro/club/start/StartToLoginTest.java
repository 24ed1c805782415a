/*
 * Runs the splash on a fresh install with the stub servers started before each test. The first
 * test expects the splash to start the guide and finish itself. The guide's enter button is
 * expected to stay hidden until the third page and then open login with the from_start_to_login
 * flag. A second splash goes straight to login, and login inflates with its button. The second
 * test recreates the splash before its delay runs and checks that exactly one next screen starts.
 */
package com.zenroro.club.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.login.activity.GuideActivity;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.start.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.StubServers;

/** Splash on a fresh install: the guide, then its last page's button opens the login chooser. */
@RunWith(RobolectricTestRunner.class)
public class StartToLoginTest {

	@Before
	public void setUp() {
		// Started before each test, so screens that call the server find it running.
		StubServers.start();
	}

	@Test
	public void freshInstallGoesThroughTheGuideToLogin() {
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
		// The splash opens its next screen after a delay, so 600 ms of main-looper time is run
		// first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent next = shadowOf(start.get()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		// The splash finishes itself, so going back does not return to it.
		assertTrue(start.get().isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		View enter = guide.findViewById(R.id.go_to_hall);
		assertEquals(View.GONE, enter.getVisibility());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		// Index 2 is the third page; the idle below lets the page change reach the guide before
		// visibility is read.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		Intent login = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("from_start_to_login", false));

		// The guide shows once per version: the next start goes straight to login.
		ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent second = shadowOf(again.get()).getNextStartedActivity();
		// On this second start, login is reached with no guide in between.
		assertEquals(LoginActivity.class.getName(), second.getComponent().getClassName());

		// Built from the guide's intent, to check that the login screen inflates with its button.
		LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		assertNotNull(chooser.findViewById(R.id.login_btn));
	}

	@Test
	public void turningTheSplashOpensTheNextScreenOnce() {
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
		// recreate destroys the first instance and makes a new one before any delay has run.
		start.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Reading from the application catches a start made by either instance.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		// Nothing further was queued, so only one screen started across both instances.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
