package com.zenroro.club.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.zenroro.club.R;
import com.zenroro.club.msg.fragment.MsgConfig;
import com.zenroro.club.msg.fragment.prefs.MessageConfig;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message-preview switch is kept: a new start of the screen shows it as it was left. */
@RunWith(RobolectricTestRunner.class)
public class PnSettingsActivityTest {

    @After
    public void signOut() {
        SettingsTestSupport.signOut();
    }

    private static int switchImage(PnSettingsActivity activity, int row) {
        ImageView img = activity.findViewById(row).findViewById(R.id.my_item_rightimg);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void previewSwitchIsKeptAcrossARestart() {
        // What the application's start does: the IM config context and a saved default config.
        MsgConfig.setContext(RuntimeEnvironment.getApplication());
        MessageConfig.saveNotificationConfig(new StatusBarNotificationConfig());
        PnSettingsActivity first = Robolectric.buildActivity(PnSettingsActivity.class).setup().get();
        assertEquals(R.drawable.on, switchImage(first, R.id.settings_show_msg_preview));
        first.findViewById(R.id.settings_show_msg_preview).findViewById(R.id.my_item_rightimg).performClick();
        first.findViewById(R.id.settings_video_chat).findViewById(R.id.my_item_rightimg).performClick();
        assertEquals(R.drawable.off, switchImage(first, R.id.settings_show_msg_preview));
        first.finish();

        PnSettingsActivity again = Robolectric.buildActivity(PnSettingsActivity.class).setup().get();
        assertEquals(R.drawable.off, switchImage(again, R.id.settings_show_msg_preview));
        // The other switches are not stored: video chat starts off again.
        assertEquals(R.drawable.off, switchImage(again, R.id.settings_video_chat));
    }
}
