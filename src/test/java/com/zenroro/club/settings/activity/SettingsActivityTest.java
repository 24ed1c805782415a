package com.zenroro.club.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.info.AppInfo;
import com.zenroro.club.start.activity.StartActivity;
import com.zenroro.club.utils.SharedPrefs;
import com.zenroro.club.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The settings menu: its rows open their screens, and logout ends the session at the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void signOut() {
        SettingsTestSupport.signOut();
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        SettingsTestSupport.signIn("退出者", 1);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.settings_ys_tz).performClick();
        assertEquals(PnSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.settings_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_start_to_login", false));
        assertEquals(0, UserSession.getInstance().getUid());
        assertTrue(activity.isFinishing());

        // A new start (past the once-per-version guide) lands on the login screen too.
        SharedPrefs.create(activity, "file_settings").put("versioncode", AppInfo.getVersionCode(activity));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
