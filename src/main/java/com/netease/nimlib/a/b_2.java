/*
 * Runs only when both flags b and c of the held a_2 are set; it then calls access$4800, logs the
 * app as in background and calls b() on each observer in f.
 */
package com.netease.nimlib.a;

final class b_2 implements Runnable {
    final a_2 a;

    b_2(a_2 watcher) {
        this.a = watcher;
    }

    @Override
    public final void run() {
        if (this.a.b && this.a.c) {
            a_2.access$4800(this.a);
            com.netease.nimlib.i.a_2.d("AppForegroundWatcher", "app in background");
            for (c$a observer : this.a.f) {
                // A throwing observer is logged and the loop goes on to the rest.
                try {
                    observer.b();
                } catch (Exception e) {
                    com.netease.nimlib.i.a_2.b("AppForegroundWatcher", "AppForegroundObserver threw exception!", e);
                }
            }
        }
    }
}
