/*
 * Two RtsEngineImpl instances log in to one channel as 31 and 32, each reporting to its own Events
 * queue. The test reads the queues in order: each engine must report connected, then the other's
 * join; data B sends must reach A's listener; and B's logout and release must reach A as a leave.
 */
package com.netease.nimlib.rts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.rts.internal.ProblemItemClickListener;
import com.netease.nimlib.rts.internal.RtsEngineImpl;
import com.netease.nimlib.rts.internal.RtsLoginConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Two RTS data engines in one channel. The engine's System.loadLibrary("rts_network") is made a no-op the way
 * Robolectric treats the framework's own native loads: its package is instrumented.
 */
@RunWith(RobolectricTestRunner.class)
public class RtsEngineTest {

    /** Records what a session layer hears, as text. */
    static final class Events implements ProblemItemClickListener {
        /**
         * add throws IllegalStateException once 16 events are queued, so a flood of events fails
         * the test instead of blocking the caller.
         */
        final BlockingQueue<Object> queue = new ArrayBlockingQueue<>(16);

        public void onError(int code) { queue.add("error " + code); }
        public void onUserLeave(long uid, int code) { queue.add("leave " + uid); }
        public void onLoginFailed(int code, String fileName) { queue.add("login " + code); }
        public void onUserJoin(long uid) { queue.add("join " + uid); }
        public void onReceiveData(byte[] data, int len, long uid) { queue.add(data); }
        public void onConnected() { queue.add("connected"); }
        public void onDisconnected() { queue.add("disconnected"); }

        Object next() throws InterruptedException {
            // Returns null after five seconds with no event, so a missing event fails the next
            // assertion instead of hanging the test.
            return queue.poll(5, TimeUnit.SECONDS);
        }
    }

    private static RtsLoginConfig config(String id) {
        RtsLoginConfig c = new RtsLoginConfig();
        c.id = id;
        c.channel = 777001L;
        c.turnAddrs = Collections.singletonList("turn.rts.test:7000");
        c.encryptToken = "";
        return c;
    }

    @Test
    public void dataSentByOneEngineReachesTheOthersListener() throws Exception {
        Events a = new Events();
        Events b = new Events();
        RtsEngineImpl engineA = new RtsEngineImpl(RuntimeEnvironment.getApplication(), a, null);
        RtsEngineImpl engineB = new RtsEngineImpl(RuntimeEnvironment.getApplication(), b, null);
        assertTrue(engineA.login(config("31")));
        assertEquals("connected", a.next());
        assertTrue(engineB.login(config("32")));
        assertEquals("connected", b.next());
        // B joins after A, so B hears 31 once it is connected, and A then hears 32.
        assertEquals("join 31", b.next());
        assertEquals("join 32", a.next());

        // A length of 3 sends only the first three bytes; the trailing 9 must not reach A.
        assertTrue(engineB.send(new byte[]{1, 2, 3, 9}, 3, 0));
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) a.next());

        engineB.logout();
        engineB.release();
        // A's leave notice is read only after B has both logged out and released.
        assertEquals("leave 32", a.next());
        engineA.logout();
        engineA.release();
    }
}
