/*
 * Passes c$a observers to a_2.a or a_2.b only on API level 14 or higher; below that, both calls do
 * nothing.
 */
package com.netease.nimlib.a;

import android.os.Build;

public final class c_2 {
    public static void a(c$a observer) {
        if (a()) {
            a_2.a(observer);
        }
    }

    public static boolean a() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static void b(c$a observer) {
        if (a()) {
            a_2.b(observer);
        }
    }
}
