/* Stand-in for the IM SDK's app foreground watcher (com.netease.nimlib.a.a_2), written from its callers c_2 and b_2:
 * activity lifecycle callbacks; half a second after the last activity pauses, b_2 tells the observers the app went to the background. */
package com.netease.nimlib.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 implements Application.ActivityLifecycleCallbacks {
    private static final a_2 INSTANCE = new a_2();
    private static Application registered;

    /** true while the app is in the foreground */
    boolean b;
    /** true while no activity is resumed */
    boolean c = true;
    final List<c$a> f = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable check;

    /** Starts watching the activities of the application that context belongs to. */
    public static synchronized void a(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (registered != app) {
            app.registerActivityLifecycleCallbacks(INSTANCE);
            registered = app;
            INSTANCE.b = false;
            INSTANCE.c = true;
        }
    }

    static void a(c$a observer) {
        INSTANCE.f.add(observer);
    }

    static void b(c$a observer) {
        INSTANCE.f.remove(observer);
    }

    static void access$4800(a_2 watcher) {
        watcher.b = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c = false;
        boolean wasBackground = !b;
        b = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            for (c$a observer : f) {
                observer.a();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        c = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        check = new b_2(this);
        handler.postDelayed(check, 500);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
