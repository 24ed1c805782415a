/*
 * Tests the report screen against stub servers: a user to report is created, the reporter signs
 * in, the screen opens with the other user's "touid", and a reason row is clicked before the
 * report button and its confirm dialog. Stored reports are read from servers.state.reports, whose
 * entries hold the reporter uid, the reported uid and the reason. The last test shows that the
 * blacklist choice switched on in a user report is not carried into a live-room report.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.my.MyTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.zenroro.club.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.State;
import server.StubServers;

/** A report picks a reason from the server's list and is stored with it. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @After
    public void signOut() {
        MyTestSupport.signOut();
    }

    @Test
    public void reportIsStoredWithItsReason() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User other = servers.state.newUser("被举报", 2);
        State.User me = MyTestSupport.signIn(servers, "举报人", 1);
        // Counting reports first lets the test read the new entry at index before, whatever
        // earlier tests left behind.
        int before = servers.state.reports.size();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("touid", other.uid);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.report_list);
        // four reasons plus the footer
        assertTrue(MyTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));

        // getView builds the row at position 1 directly, so the click works even if the list has
        // not laid out its children; picking position 1 is what stores reason "2" below.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        activity.findViewById(R.id.report_btn).performClick();
        // The report button only opens a confirm dialog; the report is sent from its positive
        // button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive_button).performClick();

        assertTrue(MyTestSupport.await(activity::isFinishing));
        assertEquals(before + 1, servers.state.reports.size());
        String[] report = servers.state.reports.get(before);
        assertEquals("" + me.uid, report[0]);
        assertEquals("" + other.uid, report[1]);
        assertEquals("2", report[2]);
    }

    @Test
    public void noReasonNoReport() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User other = servers.state.newUser("某人", 2);
        MyTestSupport.signIn(servers, "举报人", 1);
        int before = servers.state.reports.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("touid", other.uid);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        // With no reason picked, the click neither stores a report nor closes the screen.
        activity.findViewById(R.id.report_btn).performClick();

        assertEquals(before, servers.state.reports.size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void liveRoomReportLeavesTheHiddenBlacklistChoiceOut() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User master = servers.state.newUser("主播", 2);
        State.User me = MyTestSupport.signIn(servers, "举报人", 1);
        Intent user = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        user.putExtra("touid", master.uid);
        ReportActivity first = Robolectric.buildActivity(ReportActivity.class, user).setup().get();
        // blacklisting switched on in a user report
        first.findViewById(R.id.report_black_choice).performClick();

        Intent room = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        room.putExtra("touid", master.uid);
        // isMaster marks the report as made from a live room.
        room.putExtra("isMaster", true);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, room).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.report_list);
        assertTrue(MyTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        activity.findViewById(R.id.report_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();

        assertTrue(MyTestSupport.await(activity::isFinishing));
        // Finishing the live-room report must not have put the host on the reporter's black list.
        assertTrue(!me.black.contains(master.uid));
    }
}
