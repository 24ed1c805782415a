/*
 * Robolectric tests of the room contribution ranking and the star ranking, run against the stub
 * servers. Each test starts the stub servers, sets up the HTTP client and signs the session in as
 * uid 10004. It then writes gift records straight into the shared server state with gift(), opens
 * the ranking activity, and advances the main looper until the list's adapter holds the expected
 * rows. The second and third tests add a gift after the first load and switch tabs away and back,
 * so the new row can only appear if the list loads again from the server. Each test resets the
 * session singleton at its end.
 */
package com.zenroro.club.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.CouponBean;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.activity.UserGoldCouponActivity;
import com.zenroro.club.live.rank.activity.UserConsumStarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.StubServers;

/** A room's contribution ranking, ordered by the gifts given in it. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest {

    /**
     * Adds one gift record to the stub server state. The room id is set to the receiver, so the
     * gift counts in the receiver's room. Gift id and count are fixed, so only the sender and the
     * value differ between calls.
     */
    static void gift(StubServers servers, int from, int to, int value) {
        State.GiftRecord r = new State.GiftRecord();
        r.from = from;
        r.to = to;
        r.roomid = to;
        r.giftid = 2;
        r.num = 1;
        r.value = value;
        r.time = System.currentTimeMillis();
        // The add is done while holding the lock on servers.state, so it cannot interleave with
        // any other code synchronized on that object.
        synchronized (servers.state) {
            servers.state.gifts.add(r);
        }
    }

    /**
     * Room 10003 receives 300 + 100 = 400 from 10004 and 500 from 10002, so 10002 ranks first with
     * 500 and 10004 second with 400. The 9999 gift goes to room 10001 and must not appear.
     */
    @Test
    public void weekRankingListsTheBiggestGiverFirst() {
        StubServers servers = StubServers.start();
        ApiClient.init(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUid(10004);
        UserSession.getInstance().setToken("13800000004");
        UserSession.getInstance().setLoggedIn(true);
        gift(servers, 10004, 10003, 300);
        gift(servers, 10002, 10003, 500);
        gift(servers, 10004, 10003, 100);
        gift(servers, 10002, 10001, 9999); // another room: not counted here

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserGoldCouponActivity.class);
        // The activity reads the room to rank from the "roomid" extra.
        intent.putExtra("roomid", 10003);
        UserGoldCouponActivity activity = Robolectric.buildActivity(UserGoldCouponActivity.class, intent).setup().get();
        ListView week = (ListView) activity.findViewById(R.id.weekcouponlist);
        // Polls for up to five seconds of wall time, advancing the looper 100 ms per round. The
        // null check comes first because the adapter is unset until the first reply is applied. On
        // timeout the loop just ends and the assertions below fail.
        long end = System.currentTimeMillis() + 5000;
        while ((week.getAdapter() == null || week.getAdapter().getCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        assertEquals(2, week.getAdapter().getCount());
        CouponBean.CouponClass first = (CouponBean.CouponClass) week.getAdapter().getItem(0);
        CouponBean.CouponClass second = (CouponBean.CouponClass) week.getAdapter().getItem(1);
        assertEquals(10002, first.getUid());
        assertEquals(10004, second.getUid());
        // The scores are the per-giver sums traced above: 500 for 10002 and 300 + 100 for 10004.
        assertEquals(500, first.getSocre());
        assertEquals(400, second.getSocre());
        // the viewer's own place, in the bar below the list
        assertEquals("排 2 位", ((TextView) activity.findViewById(R.id.myusercoupon)).getText().toString());
        // A height above zero means the bottom bar was laid out, not hidden.
        assertTrue(activity.findViewById(R.id.mycouponbottom).getHeight() > 0);
        // UserSession is a singleton shared by every test in the run, so its state is cleared
        // here.
        UserSession.getInstance().reset();
    }

    /**
     * The first load sees only 10004's 300. 10002's 500 is added afterwards, so 10002 can only
     * come first if switching tabs makes the week list load again.
     */
    @Test
    public void goingBackToTheWeekTabShowsTheNewGiver() {
        StubServers servers = StubServers.start();
        ApiClient.init(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUid(10004);
        UserSession.getInstance().setToken("13800000004");
        UserSession.getInstance().setLoggedIn(true);
        gift(servers, 10004, 10007, 300);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserGoldCouponActivity.class);
        intent.putExtra("roomid", 10007);
        UserGoldCouponActivity activity = Robolectric.buildActivity(UserGoldCouponActivity.class, intent).setup().get();
        ListView week = (ListView) activity.findViewById(R.id.weekcouponlist);
        long end = System.currentTimeMillis() + 5000;
        // This waits only for an adapter, since the first load has a single giver.
        while (week.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // This gift is written after the first load on purpose.
        gift(servers, 10002, 10007, 500);
        activity.findViewById(R.id.totalcoupon).performClick();
        activity.findViewById(R.id.weekcoupon).performClick(); // the week ranking loads again
        end = System.currentTimeMillis() + 5000;
        // Two rows show that the reload happened; a list that was not refreshed stays at one row
        // and times out.
        while (week.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        assertEquals(2, week.getAdapter().getCount());
        assertEquals(10002, ((CouponBean.CouponClass) week.getAdapter().getItem(0)).getUid());
        UserSession.getInstance().reset();
    }

    /**
     * Checks that the total tab of the star ranking reloads when it is shown again after another
     * tab.
     */
    @Test
    public void starRankingShowsANewGiftWhenTheTotalTabIsShownAgain() {
        StubServers servers = StubServers.start();
        ApiClient.init(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUid(10004);
        UserSession.getInstance().setToken("13800000004");
        UserSession.getInstance().setLoggedIn(true);
        gift(servers, 10004, 10001, 300);

        // opened as the hall's ranking header opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserConsumStarActivity.class);
        UserConsumStarActivity activity = Robolectric.buildActivity(UserConsumStarActivity.class, intent).setup().get();
        ListView total = (ListView) activity.findViewById(R.id.startlist);
        long end = System.currentTimeMillis() + 5000;
        // This waits only for the first load, whatever its rows are.
        while (total.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Picks as the target whichever of 10005 and 10006 is not first right now, so the new gift
        // must change the top row. For example, if 10005 leads, the target is 10006.
        int star = ((CouponBean.CouponClass) total.getAdapter().getItem(0)).getUid() == 10005 ? 10006 : 10005;
        // The value of 1000000 is used to lift the target to first place.
        gift(servers, 10004, star, 1000000);
        // Showing the sensation3 tab and then totallist brings the total tab back, which is what
        // should trigger the reload.
        activity.findViewById(R.id.sensation3).performClick();
        activity.findViewById(R.id.totallist).performClick();
        end = System.currentTimeMillis() + 5000;
        // Polls until the top row's uid is the target, for up to five seconds.
        while (((CouponBean.CouponClass) total.getAdapter().getItem(0)).getUid() != star && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        assertEquals(star, ((CouponBean.CouponClass) total.getAdapter().getItem(0)).getUid());
        UserSession.getInstance().reset();
    }
}
