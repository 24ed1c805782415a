package com.zenroro.club.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.net.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.State;
import server.StubServers;

/** Signs a fresh stand-in user in and waits for replies that the HTTP threads post back. */
public final class MyTestSupport {
    private MyTestSupport() {
    }

    public static StubServers servers() {
        StubServers s = StubServers.start();
        ApiClient.init(RuntimeEnvironment.getApplication());
        return s;
    }

    /** A new user of the stand-in, signed in: uid plus the phone as the token (AppUtils.getUserParams). */
    public static State.User signIn(StubServers s, String nickname, int sex) {
        State.User u = s.state.newUser(nickname, sex);
        u.phone = "139" + (10000000 + u.uid);
        u.birthday = "1995-03-08";
        UserSession session = UserSession.getInstance();
        session.setUid(u.uid);
        session.setToken(u.phone);
        session.setLoggedIn(true);
        return u;
    }

    /** Signs the test user out again: the session is a process-wide singleton other tests start from. */
    public static void signOut() {
        UserSession session = UserSession.getInstance();
        session.reset();
        session.setAccount(null);
        session.setNickname(null);
    }

    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
