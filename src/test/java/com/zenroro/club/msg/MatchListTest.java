package com.zenroro.club.msg;

import static com.zenroro.club.msg.MsgTestSupport.A;
import static com.zenroro.club.msg.MsgTestSupport.B;
import static com.zenroro.club.msg.MsgTestSupport.as;
import static com.zenroro.club.msg.MsgTestSupport.layout;
import static com.zenroro.club.msg.MsgTestSupport.servers;
import static com.zenroro.club.msg.MsgTestSupport.user;
import static com.zenroro.club.msg.MsgTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.msg.fragment.activity.MatchFriendsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

/** The match list: a matched user is listed, and unmatching removes the row. */
@RunWith(RobolectricTestRunner.class)
public class MatchListTest {

    @After
    public void tearDown() {
        MsgTestSupport.finish();
    }

    @Before
    public void setUp() {
        MsgTestSupport.start();
        int a = Integer.parseInt(A);
        int b = Integer.parseInt(B);
        servers.state.unmatched.remove(State.key(Math.min(a, b), Math.max(a, b)));
        servers.state.likes.put(State.key(a, b), 1);
        servers.state.likes.put(State.key(b, a), 1);
    }

    @Test
    public void unmatchRemovesTheRow() {
        as(A);
        MatchFriendsListActivity screen = Robolectric.buildActivity(MatchFriendsListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.match_friends_list_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        layout(screen);
        assertEquals(user(B).nickname,
                ((TextView) list.getChildAt(0).findViewById(R.id.friend_list_item_nickname)).getText().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.popu_long_click_item_unmatch).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);

        assertFalse(servers.state.matched(Integer.parseInt(A), Integer.parseInt(B)));
    }
}
