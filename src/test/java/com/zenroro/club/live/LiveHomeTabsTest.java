/*
 * Robolectric tests of the live tab's hall, followed and nearby pages against StubServers, which
 * are started once for the whole class. Each page is hosted either through the home shell or in a
 * bare BaseActivity by show. waitFor then pumps the main looper until the server's reply fills the
 * list. The test compares the list with what State says it should hold: live rooms, live followed
 * users, or every other user ordered by distance.
 */
package com.zenroro.club.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.live.activity.LiveActivity;
import com.zenroro.club.live.fragment.LiveFollowFragment;
import com.zenroro.club.live.fragment.LiveFoundFragment;
import com.zenroro.club.live.rank.activity.UserConsumPtionActivity;
import com.zenroro.club.live.rank.activity.UserConsumStarActivity;
import com.zenroro.club.live.view.HeaderGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.StubServers;

/** The live home tab's pages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeTabsTest {
    /**
     * Shared by every test in the class; tests that change its state restore it, or rely on reset
     * to do so.
     */
    static StubServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    /**
     * The live flags are recomputed before every test, so a test that turns a room off affects
     * only itself.
     */
    @Before
    public void reset() {
        // what the application does at start
        ApiClient.init(RuntimeEnvironment.getApplication());
        // the hall: 10001's room and 10003's are live
        for (State.User u : servers.state.users.values()) u.live = u.uid == 10001 || u.uid == 10003;
    }

    @After
    public void logout() {
        UserSession.getInstance().reset();
    }

    static void login(int uid, String phone) {
        UserSession s = UserSession.getInstance();
        s.setUid(uid);
        // The phone number serves as the token.
        s.setToken(phone);
        s.setLoggedIn(true);
    }

    /** Hosts a page as the home pager would: visible, in a started activity; waits for its reply. */
    static BaseActivity show(Fragment page) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Set before the add, so the page is already marked visible when it is created, as the
        // selected pager page would be.
        page.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // Runs the add at once, so the page's view exists by the time this method returns.
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    /**
     * Polls until done is true or ms have passed. Each round advances the main looper by 50 ms of
     * virtual time to run posted callbacks, then sleeps 20 ms of real time so server replies on
     * other threads can arrive. It returns quietly on timeout or interruption, so callers must
     * assert afterwards.
     */
    static void waitFor(java.util.function.BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static ListView list(Fragment page, int id) {
        return (ListView) page.getView().findViewById(id);
    }

    @Test
    public void hallListsLiveRoomsAndACoverOpensTheRoom() {
        login(10002, "13800000002");
        // the home screen's live tab opens on its hall page
        HomeActivity home = HomeShell.open();
        home.findViewById(R.id.home_tab_live).performClick();
        waitFor(() -> home.findViewById(R.id.hall_list) != null, 2000);
        ListView rooms = (ListView) home.findViewById(R.id.hall_list);
        // More than two items means the headers plus at least one room.
        waitFor(() -> rooms.getAdapter().getCount() > 2, 3000);

        // banner and ranking headers, then the two live rooms of the stand-in
        assertEquals(2, rooms.getAdapter().getCount() - rooms.getHeaderViewsCount());
        // The count minus the headers leaves only the rooms, and the first room sits at the
        // position equal to the header count.
        HallMasterData first = (HallMasterData) rooms.getAdapter().getItem(rooms.getHeaderViewsCount());
        assertEquals(10001, first.getRoomid());

        // Builds the row straight from the adapter with no recycled view, so its click listeners
        // are the ones the adapter sets.
        View row = rooms.getAdapter().getView(rooms.getHeaderViewsCount(), null, rooms);
        assertEquals("小雨", ((TextView) row.findViewById(R.id.hall_list_item_nickname)).getText().toString());
        row.findViewById(R.id.hall_list_item_image).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        // The room's data travels as a Serializable under hall_master_data, inside the
        // hall_master_bundle bundle.
        HallMasterData sent = (HallMasterData) started.getBundleExtra("hall_master_bundle").getSerializable("hall_master_data");
        assertEquals(10001, sent.getRoomid());
        assertNotNull(sent.getChatserver());

        // the two ranking entries under the banner, on screen, open the star and consumption rankings
        View star = rooms.findViewById(R.id.redlist), consume = rooms.findViewById(R.id.regallist);
        // Non-zero heights show that the headers are laid out, not merely present.
        assertTrue(star.getHeight() > 0 && consume.getHeight() > 0);
        star.performClick();
        assertEquals(UserConsumStarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        consume.performClick();
        assertEquals(UserConsumPtionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followedPageShowsTheFollowedLiveRoom() {
        login(10002, "13800000002");
        LiveFollowFragment follow = LiveFollowFragment.newInstance();
        show(follow);
        ListView rooms = list(follow, R.id.follow_live_list);
        // The count checked next includes only followed users whose live flag is set.
        waitFor(() -> rooms.getAdapter().getCount() > 0, 3000);

        // the live rooms of those 10002 follows: 10001's first
        assertEquals(servers.state.followed(10002).stream().filter(u -> u.live).count(), rooms.getAdapter().getCount());
        assertEquals(10001, ((HallMasterData) rooms.getAdapter().getItem(0)).getRoomid());
    }

    @Test
    public void followedPageShowsTheEmptyViewWhenNothingIsLive() {
        // Restored in finally, and recomputed again by reset, so the shared state holds even if an
        // assertion fails.
        servers.state.users.get(10003).live = false;
        try {
            login(10001, "13800000001");
            LiveFollowFragment follow = LiveFollowFragment.newInstance();
            show(follow);
            // A condition that is never true simply pumps the looper for the whole second.
            waitFor(() -> false, 1000); // the reply: no followed and no other live room

            assertEquals(0, list(follow, R.id.follow_live_list).getAdapter().getCount());
            // With no rooms, the empty-state layout is shown in place of the list.
            assertEquals(View.VISIBLE, follow.getView().findViewById(R.id.nofollow_live_title_layout).getVisibility());
        } finally {
            servers.state.users.get(10003).live = true;
        }
    }

    @Test
    public void nearbyPageListsOtherUsersNearestFirst() {
        login(10002, "13800000002");
        LiveFoundFragment found = LiveFoundFragment.newInstance();
        show(found);
        // Sets the hint again once the page is attached, as the pager does when the tab is
        // selected.
        found.setUserVisibleHint(true); // the pager selecting the nearby tab
        HeaderGridView grid = (HeaderGridView) found.getView().findViewById(R.id.nearby_user_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 3, 3000);

        // The grid adapter counts each header row as one cell per column, so the headers take
        // headerCount × numColumns positions; with 1 header and 2 columns, the users start at
        // position 2.
        int users = grid.getAdapter().getCount() - grid.getHeaderViewCount() * grid.getNumColumns();
        // Every user except the signed-in one.
        assertEquals(servers.state.users.size() - 1, users);
        HallMasterData nearest = (HallMasterData) grid.getAdapter().getItem(grid.getHeaderViewCount() * grid.getNumColumns());
        State.User me = servers.state.users.get(10002);
        // The user nearest to me by State.distance must come first.
        assertEquals(servers.state.users.values().stream().filter(u -> u != me)
                .min(java.util.Comparator.comparingInt(u -> State.distance(me, u))).get().uid, nearest.getRoomid());
    }
}
