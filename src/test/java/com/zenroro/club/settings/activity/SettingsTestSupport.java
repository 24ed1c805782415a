package com.zenroro.club.settings.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.club.R;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.State;
import server.StubServers;

/** Starts the stand-in servers and signs a fresh user in, as the login screen leaves the session. */
final class SettingsTestSupport {

    private SettingsTestSupport() {
    }

    static State state() {
        return StubServers.start().state;
    }

    /** A new user of the stand-in, signed in: uid, the server token and the phone as the two tokens. */
    static State.User signIn(String nickname, int sex) {
        State st = state();
        State.User u = st.newUser(nickname, sex);
        u.phone = "139" + (10000000 + u.uid);
        String token = st.newToken();
        u.tokens.add(token);
        ApiClient.init(RuntimeEnvironment.getApplication());
        UserSession s = UserSession.getInstance();
        s.setUid(u.uid);
        s.setToken(u.phone);
        s.setAvatarUrl(token);
        s.setNickname(nickname);
        s.setGender(sex);
        s.setLoggedIn(true);
        return u;
    }

    /** The started app's home screen on its profile ("me") tab, once the tab has the user's data. */
    static HomeActivity profileTab() {
        HomeActivity home = HomeShell.open();
        home.selectTab(3);
        home.getSupportFragmentManager().executePendingTransactions();
        String nickname = UserSession.getInstance().getNickname();
        TextView shown = (TextView) home.findViewById(R.id.my_nickname);
        await(() -> nickname.contentEquals(shown.getText()));
        return home;
    }

    /** Clicks a view of the given screen and starts the screen that it opens, which must be of the given class. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Ends the session a test signed in, so later tests start signed out (the session is a static). */
    static void signOut() {
        UserSession.getInstance().reset();
    }

    /** Runs the main looper until the condition holds (HTTP replies come from worker threads). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Text of the app's latest toast (AppUtils.showToast shows a custom view). */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
