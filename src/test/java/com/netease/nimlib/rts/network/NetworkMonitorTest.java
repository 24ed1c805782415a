/*
 * Drives a NetworkMonitor's receiver through connectivity changes under Robolectric and checks
 * what it reports. Each change goes through the network helper, which sets the shadow
 * ConnectivityManager's active network, sends the connectivity broadcast and idles the main
 * looper. Idling runs the registered receiver before the assertions. One monitor reports to a
 * listener that records "lost" and "available" in call order. A second monitor has a null listener
 * and is checked only through its connected field.
 */
package com.netease.nimlib.rts.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The RTS connectivity watch: its receiver, registered for connectivity broadcasts, tells the listener. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    private void network(NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric holds broadcast delivery on the main looper until it is idled, so without
        // this the receiver would not have run by the time the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenerHearsWhenTheNetworkIsLost() {
        final List<String> heard = new ArrayList<>();
        NetworkMonitor monitor = new NetworkMonitor(app, new NetworkChangeListener() {
            @Override
            public void onNetworkLost() {
                heard.add("lost");
            }

            @Override
            public void onNetworkAvailable() {
                heard.add("available");
            }
        });
        // The receiver is registered for the same action the helper broadcasts, so each
        // network(...) call reaches it.
        app.registerReceiver(monitor.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        network(null);
        // A connected wifi network followed by no network must yield exactly two calls; only the
        // second, the loss, is checked by value.
        assertEquals(2, heard.size());
        assertEquals("lost", heard.get(1));

        // a monitor without a listener only records the loss
        NetworkMonitor quiet = new NetworkMonitor(app, null);
        // Set to true first, so that reading false afterwards shows the null network was recorded
        // even with no listener to call.
        quiet.connected = true;
        app.registerReceiver(quiet.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        network(null);
        assertEquals(false, quiet.connected);
    }
}
