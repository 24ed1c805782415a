package com.zenroro.club;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.zenroro.club.common.net.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import server.StubServers;

/**
 * The start command (not part of the test run: its name matches no test pattern).
 *
 * <pre>mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 *
 * Starts the server stand-ins, then does what the Android host does: launches the manifest's
 * launcher activity, lets the app run (main looper and real time), and starts each activity the app
 * asks for. It prints every activity reached and saves a screenshot of it under target/start/.
 * It never taps anything. The app is launched twice (-Dstart.launches, default 2), as a user opening
 * it again: on a fresh install the first launch shows the guide, the second goes to the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private static final File OUT = new File("target/start");
	private int shots;

	@Test
	public void start() throws Exception {
		StubServers servers = StubServers.start();
		System.out.println("[start] server stand-ins: HTTP " + servers.baseUrl + ", chat port " + servers.chatPort);
		Application app = RuntimeEnvironment.getApplication();
		if (!app.getClass().getName().equals("com.zenroro.club.LoveClubApplication")) {
			// The build's application class is still the framework's: its HTTP set-up is done here.
			ApiClient.init(app);
		}
		OUT.mkdirs();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		if (found.isEmpty()) {
			throw new IllegalStateException("no launcher activity in the manifest");
		}
		String launcherClass = found.get(0).activityInfo.name;
		int launches = Integer.getInteger("start.launches", 2);
		for (int i = 1; i <= launches; i++) {
			System.out.println("[start] launch " + i + ": " + launcherClass);
			Intent intent = new Intent(launcher).setClassName(app, launcherClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Activity current = show(intent);
			while (current != null) {
				Intent next = waitForNextActivity(app);
				current = next == null ? null : show(next);
			}
		}
		System.out.println("[start] done; screenshots in " + OUT.getAbsolutePath());
	}

	/** Starts the activity the intent names, as the host does, and records it. */
	private Activity show(Intent intent) throws Exception {
		String name = intent.getComponent().getClassName();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		run(Duration.ofMillis(300));
		File png = screenshot(activity);
		System.out.println("[start] reached " + name + "  (" + png.getPath() + ")");
		return activity;
	}

	/** Lets the app run until it starts another activity; null when none comes within ~5 s. */
	private Intent waitForNextActivity(Application app) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return next;
			}
			run(Duration.ofMillis(100));
		}
		return null;
	}

	private void run(Duration d) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(d);
		Thread.sleep(d.toMillis() / 2);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private File screenshot(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, dm.widthPixels, dm.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(OUT, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
