/*
 * Checks the match list, reached from the home messages tab through the friend list, using mutual
 * likes that setUp writes into the server state. One test checks three things: the friend list's
 * first two rows start nothing, the header links open the follow/fans and match screens, and a
 * long-press unmatch removes B's row and the match on the server. The other adds a second matched
 * uid and unmatches both rows in quick succession, checking that the second unmatch reaches the
 * friend that was long-pressed.
 */
package com.zenroro.club.msg;

import static com.zenroro.club.msg.MsgTestSupport.A;
import static com.zenroro.club.msg.MsgTestSupport.B;
import static com.zenroro.club.msg.MsgTestSupport.as;
import static com.zenroro.club.msg.MsgTestSupport.layout;
import static com.zenroro.club.msg.MsgTestSupport.nextStarted;
import static com.zenroro.club.msg.MsgTestSupport.servers;
import static com.zenroro.club.msg.MsgTestSupport.user;
import static com.zenroro.club.msg.MsgTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.msg.fragment.activity.FollowAndFansListActivity;
import com.zenroro.club.msg.fragment.activity.FriendListActivity;
import com.zenroro.club.msg.fragment.activity.MatchFriendsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

/** The match list, reached from the messages tab through the friend list: a matched user is listed, and unmatching removes the row. */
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
        // The unmatch entry is keyed with the smaller uid first, as key(min, max). Likes are per
        // direction, so both are written.
        servers.state.unmatched.remove(State.key(Math.min(a, b), Math.max(a, b)));
        servers.state.likes.put(State.key(a, b), 1);
        servers.state.likes.put(State.key(b, a), 1);
    }

    @Test
    public void unmatchRemovesTheRow() {
        as(A);
        // the messages tab's 好友 opens the friend list, whose header opens the follow/fans and match lists
        HomeActivity home = HomeShell.open();
        home.findViewById(R.id.home_tab_msg).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.msg_friend_list).performClick();
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, nextStarted()).setup().get();
        ListView friendList = (ListView) friends.findViewById(R.id.friend_list_lv);
        // neither the header nor the 亲密好友 heading row opens a chat
        waitFor(() -> friendList.getAdapter().getCount() == 3);
        layout(friends);
        friendList.performItemClick(friendList.getChildAt(0), 0, 0);
        friendList.performItemClick(friendList.getChildAt(1), 1, 0);
        // Neither click may start an activity.
        assertNull(nextStarted());
        friendList.findViewById(R.id.header_follow_fans_container).performClick();
        // The follow/fans header must start FollowAndFansListActivity. That screen is not built;
        // the match header is clicked next.
        assertEquals(FollowAndFansListActivity.class.getName(), nextStarted().getComponent().getClassName());
        friendList.findViewById(R.id.header_relation_match_container).performClick();
        MatchFriendsListActivity screen = Robolectric.buildActivity(MatchFriendsListActivity.class, nextStarted()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.match_friends_list_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        layout(screen);
        assertEquals(user(B).nickname,
                ((TextView) list.getChildAt(0).findViewById(R.id.friend_list_item_nickname)).getText().toString());

        // The long-press listener is called directly for row 0, and the unmatch item of the popup
        // it shows is tapped.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.popu_long_click_item_unmatch).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);

        // Besides the row leaving, the server must no longer count A and B as matched.
        assertFalse(servers.state.matched(Integer.parseInt(A), Integer.parseInt(B)));
    }

    @Test
    public void secondUnmatchTakesTheLongPressedFriendAfterTheFirstRowLeaves() {
        // uid 10003 is made to match A for this test only. Its likes are removed in finally.
        int a = Integer.parseInt(A), c = 10003;
        servers.state.unmatched.remove(State.key(a, c));
        servers.state.likes.put(State.key(a, c), 1);
        servers.state.likes.put(State.key(c, a), 1);
        try {
            as(A);
            HomeActivity home = HomeShell.open();
            home.findViewById(R.id.home_tab_msg).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
            home.findViewById(R.id.msg_friend_list).performClick();
            FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, nextStarted()).setup().get();
            friends.findViewById(R.id.header_relation_match_container).performClick();
            MatchFriendsListActivity screen = Robolectric.buildActivity(MatchFriendsListActivity.class, nextStarted()).setup().get();
            ListView list = (ListView) screen.findViewById(R.id.match_friends_list_lv);
            // Both matched users must be listed before the first long-press.
            waitFor(() -> list.getAdapter().getCount() == 2);
            layout(screen);

            // the second row is long-pressed before the first row's unmatch is answered
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.popu_long_click_item_unmatch).performClick();
            // Row 1 is long-pressed while the first unmatch is still pending. The same popup's
            // unmatch item is tapped again only after the list shrinks to one row, so the target
            // must be the friend that was long-pressed, not whatever now sits at position 1.
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
            waitFor(() -> list.getAdapter().getCount() == 1);
            menu.getContentView().findViewById(R.id.popu_long_click_item_unmatch).performClick();
            waitFor(() -> list.getAdapter().getCount() == 0);

            // Both of A's matches must be gone, which holds only if each unmatch reached a
            // different friend.
            assertFalse(servers.state.matched(a, Integer.parseInt(B)));
            assertFalse(servers.state.matched(a, c));
        } finally {
            servers.state.likes.remove(State.key(a, c));
            servers.state.likes.remove(State.key(c, a));
        }
    }
}
