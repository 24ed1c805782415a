package com.zenroro.club.home;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.start.activity.StartActivity;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.tcp.chat.TcpClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * The app's home shell as the tests open it. The test classes share one process, as one app run: opening a shell
 * destroys the one an earlier test left open, so that only one shell takes the chat pushes, as on a device.
 */
public final class HomeShell {
	private static ActivityController<HomeActivity> open;

	private HomeShell() {
	}

	public static HomeActivity open() {
		return open(new Intent());
	}

	public static HomeActivity open(Intent intent) {
		close();
		open = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		return open.get();
	}

	public static void close() {
		if (open != null && !open.get().isDestroyed()) {
			try {
				awaitReplies();
				open.pause().stop().destroy();
			} catch (IllegalStateException e) {
				// a shell of an earlier test: it is destroyed, but its window went with that test's looper
			}
		}
		open = null;
	}

	/**
	 * The replies to the shell's requests still in flight land before it closes, and not on a later test's looper, as a
	 * user does not quit within that moment: no request or reply parsing is running for a few turns of the main looper.
	 */
	private static void awaitReplies() {
		for (int quiet = 0, turn = 0; quiet < 3 && turn < 250; turn++) {
			shadowOf(Looper.getMainLooper()).idle();
			LockSupport.parkNanos(20_000_000L);
			quiet = httpBusy() ? 0 : quiet + 1;
		}
	}

	private static boolean httpBusy() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith("com.loopj.")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Launches the app as the launcher does: the start screen closes any chat connection left open. An earlier test's
	 * connection still being opened is let finish first, as a user does not relaunch within that moment.
	 */
	public static void launch() throws InterruptedException {
		await(() -> {
			TcpClient connecting = ChatSocketClient.getInstance().getConnection(1);
			return connecting == null || connecting.isConnected();
		});
		Robolectric.buildActivity(StartActivity.class).setup();
		await(() -> ChatSocketClient.getInstance().getConnection(1) == null);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		Thread waiting = new Thread(() -> {
			long end = System.currentTimeMillis() + 5000;
			while (!done.getAsBoolean() && System.currentTimeMillis() < end) Thread.yield();
		});
		waiting.start();
		waiting.join(6000);
		assertFalse("the chat client is stuck", waiting.isAlive());
	}
}
