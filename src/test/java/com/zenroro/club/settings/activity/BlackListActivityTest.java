package com.zenroro.club.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.my.activity.ReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.State;

/** A user blacked from the profile's report screen is listed on the black list screen and leaves it when removed. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @After
    public void signOut() {
        SettingsTestSupport.signOut();
    }

    @Test
    public void blackedUserIsListedThenRemoved() {
        State.User me = SettingsTestSupport.signIn("拉黑者", 1);
        State.User other = SettingsTestSupport.state().newUser("被拉黑", 2);

        // Profile → more → report, with "add to black list" switched on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("touid", other.uid);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView reasons = report.findViewById(R.id.report_list);
        SettingsTestSupport.await(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 2);
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        report.findViewById(R.id.report_black_choice).performClick();
        report.findViewById(R.id.report_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        SettingsTestSupport.await(() -> me.black.contains(other.uid));

        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.my_black_list);
        SettingsTestSupport.await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("被拉黑", ((TextView) row.findViewById(R.id.follow_and_fans_item_nickname)).getText().toString());

        // The long-press popup's remove choice asks again; its confirm removes the user.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        activity.longClickPopup.getContentView().findViewById(R.id.popu_long_click_item_pullback).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        SettingsTestSupport.await(() -> list.getAdapter().getCount() == 0);
        assertFalse(me.black.contains(other.uid));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_content).getVisibility());
    }
}
