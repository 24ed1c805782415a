/*
 * The anonymous c$a observer counts a() calls in calls[0] and b() calls in calls[1]. After a_2.a
 * gets the application and c_2.a gets the observer, setting up an activity must give exactly one
 * a() call, and pausing it must give exactly one b() call.
 */
package com.netease.nimlib.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundWatchTest {
    @Test
    public void observerHearsWhenTheAppGoesToTheBackground() {
        final int[] calls = new int[2];
        c$a observer = new c$a() {
            public void a() {
                calls[0]++;
            }

            public void b() {
                calls[1]++;
            }
        };
        a_2.a(RuntimeEnvironment.getApplication());
        c_2.a(observer);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, calls[0]);
        controller.pause();
        // idleFor runs the main-looper tasks that fall due within one simulated second before the
        // b() count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, calls[1]);
        c_2.b(observer);
    }
}
