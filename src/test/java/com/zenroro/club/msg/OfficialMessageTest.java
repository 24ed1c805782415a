/*
 * Checks that an official message from the stub servers reaches user A's message tab and the
 * official message screen. setUp logs both IM users in and empties the local message database, so
 * the one fetched message is the only row. The test waits until that message is stored, then
 * switches to the message tab and checks the recent row's name, content and unread count. It then
 * taps the row and checks the title, content and date on the official list it opens.
 */
package com.zenroro.club.msg;

import static com.zenroro.club.msg.MsgTestSupport.A;
import static com.zenroro.club.msg.MsgTestSupport.as;
import static com.zenroro.club.msg.MsgTestSupport.idle;
import static com.zenroro.club.msg.MsgTestSupport.layout;
import static com.zenroro.club.msg.MsgTestSupport.nextStarted;
import static com.zenroro.club.msg.MsgTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.db.KitDBHelper;
import com.zenroro.club.R;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.msg.fragment.activity.OfficialMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An official message fetched by the home screen's system-message request shows in its list. */
@RunWith(RobolectricTestRunner.class)
public class OfficialMessageTest {

    @After
    public void tearDown() {
        // Clears the session, IM account, caches, call state and IM server that start and the test
        // leave in process-wide singletons.
        MsgTestSupport.finish();
    }

    @Before
    public void setUp() {
        MsgTestSupport.start();
        // Empties the local database so only messages fetched during this test count; the list
        // checks below expect exactly one row.
        new KitDBHelper(RuntimeEnvironment.getApplication()).deleteAll();
    }

    @Test
    public void systemMessageShowsInMessageTabAndOfficialList() {
        // start logs both users in and ends acting as B, so the test switches to A first.
        as(A);
        HomeActivity home = HomeShell.open();
        KitDBHelper db = new KitDBHelper(home);
        // The fetch answers on an HTTP thread, so waitFor keeps idling the main looper until the
        // message is in the database.
        waitFor(() -> !db.queryOfficalMessageAll().isEmpty());

        home.findViewById(R.id.home_tab_msg).performClick();
        idle();
        // Layout is redone on each poll because list rows exist only after the views are measured
        // and laid out, and the adapter may fill after an earlier pass.
        waitFor(() -> {
            layout(home);
            ListView l = (ListView) home.findViewById(R.id.msg_recent_list);
            return l != null && l.getChildCount() == 1;
        });
        ListView list = (ListView) home.findViewById(R.id.msg_recent_list);
        View row = list.getChildAt(0);
        assertEquals("官方消息", ((TextView) row.findViewById(R.id.msg_recent_item_name)).getText().toString());
        assertEquals("欢迎来到恋爱俱乐部", ((TextView) row.findViewById(R.id.msg_recent_item_content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.msg_recent_item_unread)).getText().toString());

        // The click only records the started intent, so the test builds OfficialMsgActivity from
        // that intent itself.
        list.performItemClick(row, 0, 0);
        Intent open = nextStarted();
        assertEquals(OfficialMsgActivity.class.getName(), open.getComponent().getClassName());
        OfficialMsgActivity official = Robolectric.buildActivity(OfficialMsgActivity.class, open).setup().get();
        layout(official);
        ListView messages = (ListView) official.findViewById(R.id.official_msg_list_lv);
        assertEquals(1, messages.getChildCount());
        assertEquals("欢迎", ((TextView) messages.getChildAt(0).findViewById(R.id.official_msg_item_title)).getText().toString());
        assertEquals("欢迎来到恋爱俱乐部",
                ((TextView) messages.getChildAt(0).findViewById(R.id.official_msg_item_content)).getText().toString());
        // The expected time is today's month and day in the same pattern, so the row must show
        // today's date.
        assertEquals(new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date()),
                ((TextView) messages.getChildAt(0).findViewById(R.id.official_msg_item_time)).getText().toString());
    }
}
