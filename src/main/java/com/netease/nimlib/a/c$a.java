/*
 * Observer interface with two no-argument callbacks; b_2 calls b() on registered observers when it
 * logs the app as in background.
 */
package com.netease.nimlib.a;

public interface c$a {
    void a();

    void b();
}
