/*
 * Checks that accepting a super-like from B, acting as A, opens the chat and keeps the accepted
 * state after the server's reply. setUp stores one pending super-like from B in the emptied local
 * database. The test taps that row's chat button and waits until the server state records the
 * like. It lets any later replies land, then checks the stored content and the row's status text.
 */
package com.zenroro.club.msg;

import static com.zenroro.club.msg.MsgTestSupport.A;
import static com.zenroro.club.msg.MsgTestSupport.B;
import static com.zenroro.club.msg.MsgTestSupport.as;
import static com.zenroro.club.msg.MsgTestSupport.idle;
import static com.zenroro.club.msg.MsgTestSupport.layout;
import static com.zenroro.club.msg.MsgTestSupport.nextStarted;
import static com.zenroro.club.msg.MsgTestSupport.servers;
import static com.zenroro.club.msg.MsgTestSupport.user;
import static com.zenroro.club.msg.MsgTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.db.KitDBHelper;
import com.zenroro.club.R;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.msg.fragment.activity.IMSuperLikeActivity;
import com.zenroro.club.msg.fragment.activity.SessionP2pActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

/** A received super-like, accepted: it stays accepted after the server's answer and opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class SuperLikeTest {
    private KitDBHelper db;

    @After
    public void tearDown() {
        MsgTestSupport.finish();
    }

    @Before
    public void setUp() {
        MsgTestSupport.start();
        db = new KitDBHelper(RuntimeEnvironment.getApplication());
        // Emptied first so the inserted super-like is the only row, which the test reads as child
        // 0.
        db.deleteAll();
        MatchMessageBean like = new MatchMessageBean();
        like.setUid(Integer.parseInt(B));
        like.setNickname(user(B).nickname);
        like.setContent("super_like");
        like.setCat(3);
        like.setTimeline(System.currentTimeMillis());
        db.insertSuperLikeTable(db.buildSuperTableContentValues(like));
    }

    @Test
    public void acceptedSuperLikeStaysAcceptedAndOpensChat() {
        // start ends acting as B, but the receiver of the super-like is A.
        as(A);
        IMSuperLikeActivity screen = Robolectric.buildActivity(IMSuperLikeActivity.class).setup().get();
        layout(screen);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview_im_super_like);
        list.getChildAt(0).findViewById(R.id.super_like_item_chat).performClick();
        assertEquals(SessionP2pActivity.class.getName(), nextStarted().getComponent().getClassName());

        long key = State.key(Integer.parseInt(A), Integer.parseInt(B));
        // Integer.valueOf(1).equals tolerates a missing map entry, so the poll returns false
        // rather than failing while the like is not yet recorded.
        waitFor(() -> Integer.valueOf(1).equals(servers.state.likes.get(key)));
        // Keeps the looper running one more second, so a reply arriving after the like is recorded
        // is applied before the checks and a reverted row would show.
        MsgTestSupport.settle(1000);
        assertEquals("super_like_success", db.querySuperLikeById(B).getContent());
        // Laid out again so the row reflects the status after the update.
        layout(screen);
        TextView status = (TextView) list.getChildAt(0).findViewById(R.id.super_like_item_status_text);
        assertEquals("立即聊天", status.getText().toString());
        assertTrue(status.isShown());
    }
}
