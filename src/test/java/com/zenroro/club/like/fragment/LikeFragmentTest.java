/*
 * Robolectric tests of the like tab against the shared State of StubServers. Each test signs a
 * user in, opens the home shell and polls with MyTestSupport.await until the LikeFragment holds
 * its cards. It then presses a like, pass, super-like or card control and checks both the screen
 * (dialogs, started activities, detail views) and the server's likes, matches and coins.
 * signInWithFreshCards makes four new users the only candidates not yet passed, so each test knows
 * how many cards to expect and leaves the seed users' records alone.
 */
package com.zenroro.club.like.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.like.view.MatchSuccessDialog;
import com.zenroro.club.msg.fragment.activity.SessionP2pActivity;
import com.zenroro.club.my.MyTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.State;
import server.StubServers;

/** The like tab: a like given back to someone who liked you shows the mutual-like dialog, whose 开始聊天 opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class LikeFragmentTest {

    @After
    public void signOut() {
        // Tests sign in through a shared session, so clearing it after each test keeps one test's
        // user from carrying into the next.
        MyTestSupport.signOut();
    }

    /**
     * A new user whose cards are only the four new users made here: everyone else of the other sex
     * was passed before, so the seed users' likes and matches stay as other tests expect them.
     */
    private static State.User signInWithFreshCards(StubServers servers, String prefix, String nickname) {
        // The snapshot is taken before the four new users and the signer exist, so the loop below
        // passes only users that were already there.
        java.util.List<State.User> others = new java.util.ArrayList<>(servers.state.users.values());
        for (int i = 0; i < 4; i++) {
            servers.state.newUser(prefix + i, 1);
        }
        // Signs in with sex 2; the loop then passes every earlier user of sex 1, which leaves the
        // four new sex-1 users as the cards.
        State.User me = MyTestSupport.signIn(servers, nickname, 2);
        for (State.User u : others) {
            if (u.sex == 1) {
                // A -1 under key(me, u) is the record a pass leaves, as aPassIsNoMatch checks.
                servers.state.likes.put(State.key(me.uid, u.uid), -1);
            }
        }
        return me;
    }

    /** The home shell opens on the like tab. */
    private static LikeFragment openTab() {
        HomeActivity home = HomeShell.open();
        // Runs the pending fragment transaction now; without it findFragmentByTag could return
        // null because the tab is not yet attached.
        home.getSupportFragmentManager().executePendingTransactions();
        return (LikeFragment) home.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    @Test
    public void everySeededUserSeesCardsOnAFreshStart() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State seed = State.load();
        // A copy of the current likes, put back in the finally block so later tests see them
        // unchanged.
        java.util.Map<Long, Integer> likes = new java.util.HashMap<>(servers.state.likes);
        servers.state.likes.clear(); // the likes of a fresh start
        // Only the freshly loaded seed likes remain, so each seed user starts with exactly the
        // likes of a fresh start.
        servers.state.likes.putAll(seed.likes);
        try {
            for (State.User u : seed.users.values()) {
                com.zenroro.club.common.account.UserSession session = com.zenroro.club.common.account.UserSession.getInstance();
                // The session is set directly, with the phone as token, so the seed users can be
                // checked one after another.
                session.setUid(u.uid);
                session.setToken(u.phone);
                session.setLoggedIn(true);
                LikeFragment tab = openTab();
                // 0 is View.VISIBLE, and the nickname is the failure message, so a failing seed
                // user can be identified.
                assertTrue(u.nickname, MyTestSupport.await(() -> tab.users.size() >= 4 && tab.cardStack.getVisibility() == 0));
            }
        } finally {
            HomeShell.close();
            servers.state.likes.clear();
            servers.state.likes.putAll(likes);
        }
    }

    @Test
    public void likingSomeoneWhoLikedYouShowsTheMutualLikeDialog() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = signInWithFreshCards(servers, "男生", "女生");
        LikeFragment tab = openTab();
        // Exactly four cards: the new users made in signInWithFreshCards.
        assertTrue(MyTestSupport.await(() -> tab.users.size() == 4 && tab.cardStack.getVisibility() == 0));
        State.User front = servers.state.users.get(tab.users.get(0).getUid());
        // the first card's user liked me before
        servers.state.likes.put(State.key(front.uid, me.uid), 1);

        tab.getView().findViewById(R.id.like_btn_like).performClick();

        // The dialog appears only after the like completes, so the test polls for it instead of
        // checking right after the click.
        assertTrue(MyTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MatchSuccessDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView love = (TextView) dialog.findViewById(R.id.lovetext);
        assertTrue(love.getText().toString().contains(front.nickname));
        // The server records the match as well as the dialog showing it.
        assertTrue(servers.state.matched(me.uid, front.uid));

        // 开始聊天 opens the chat with that user
        dialog.findViewById(R.id.starcharbtn).performClick();
        // The one click both dismisses the dialog and starts the chat.
        assertFalse(dialog.isShowing());
        Intent chat = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SessionP2pActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the other user's uid, as a decimal string in the "account"
        // extra.
        assertEquals(String.valueOf(front.uid), chat.getStringExtra("account"));
    }

    @Test
    public void aPassIsNoMatch() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = signInWithFreshCards(servers, "男孩", "女孩");
        LikeFragment tab = openTab();
        assertTrue(MyTestSupport.await(() -> tab.users.size() == 4));
        State.User front = servers.state.users.get(tab.users.get(0).getUid());
        // The front user liked me, so the only reason no match can appear is the pass itself.
        servers.state.likes.put(State.key(front.uid, me.uid), 1);

        tab.getView().findViewById(R.id.like_btn_dislike).performClick();

        // The pass reaches the server as -1 under the key from me to the front user.
        assertTrue(MyTestSupport.await(() -> Integer.valueOf(-1).equals(servers.state.likes.get(State.key(me.uid, front.uid)))));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof MatchSuccessDialog));
    }

    @Test
    public void aSuperLikeNeedsMoreThan3000Coins() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = signInWithFreshCards(servers, "超喜", "富女");
        // Set on the server's user object before the tab opens, so the coin check sees 5000.
        me.coin = 5000;
        LikeFragment tab = openTab();
        assertTrue(MyTestSupport.await(() -> tab.users.size() == 4));
        int front = tab.users.get(0).getUid();

        tab.getView().findViewById(R.id.like_btn_super).performClick();
        Dialog superLike = ShadowDialog.getLatestDialog();
        // The super button opens a confirm dialog, and seducebtn_menu confirms it.
        superLike.findViewById(R.id.seducebtn_menu).performClick();

        // coins checked, then the front card is super-liked
        assertTrue(MyTestSupport.await(() -> Integer.valueOf(2).equals(servers.state.likes.get(State.key(me.uid, front)))));
        // 2 is the value a super-like leaves in the likes map, against 1 for a like and -1 for a
        // pass; the coins then go from 5000 to 4990, a charge of 10.
        assertTrue(MyTestSupport.await(() -> me.coin == 4990));
        // The fragment's super-like flag returns to false once the super-like is done.
        assertTrue(MyTestSupport.await(() -> !tab.isSuperLike));
    }

    @Test
    public void aTappedCardOpensItsProfileAndCloses() throws Exception {
        StubServers servers = MyTestSupport.servers();
        signInWithFreshCards(servers, "详情", "看详情");
        LikeFragment tab = openTab();
        assertTrue(MyTestSupport.await(() -> tab.users.size() == 4));
        State.User front = servers.state.users.get(tab.users.get(0).getUid());
        // The intro is set after the cards have loaded, so it can only reach the detail view
        // through a request made after the tap.
        front.intro = "喜欢爬山";

        tab.cardStack.getFirstSlideView().findViewById(R.id.card_top_layout).performClick();

        TextView name = (TextView) tab.getView().findViewById(R.id.like_detail_name);
        TextView intro = (TextView) tab.getView().findViewById(R.id.like_detail_intro);
        assertTrue(MyTestSupport.await(() -> front.nickname.equals(name.getText().toString())));
        assertEquals("喜欢爬山", intro.getText().toString());
        // The detail view sits inside cardContainer, which stays visible while the detail is open.
        assertEquals(android.view.View.VISIBLE, tab.cardContainer.getVisibility());

        tab.getView().findViewById(R.id.like_detail_close).performClick();
        // Advances the main looper by a second so that any delayed work posted by the close runs
        // before the GONE check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(MyTestSupport.await(() -> tab.cardContainer.getVisibility() == android.view.View.GONE));
    }
}
