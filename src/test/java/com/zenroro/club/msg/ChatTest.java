/*
 * Exercises one-to-one chat between A and B in Robolectric. Each test opens SessionP2pActivity
 * through ChatLauncher, builds it from the started intent, then inspects the MessageFragment's
 * items, the laid-out list rows and the user records in the server state. The tests cover four
 * cases: a text that raises the peer's home badge and heads its recent list, a gift that moves
 * coins and beans, a text refused under a forced chat state, and a call refused for lack of coins.
 * The test that edits user records restores them in a finally block.
 */
package com.zenroro.club.msg;

import static com.zenroro.club.msg.MsgTestSupport.A;
import static com.zenroro.club.msg.MsgTestSupport.B;
import static com.zenroro.club.msg.MsgTestSupport.as;
import static com.zenroro.club.msg.MsgTestSupport.idle;
import static com.zenroro.club.msg.MsgTestSupport.layout;
import static com.zenroro.club.msg.MsgTestSupport.nextStarted;
import static com.zenroro.club.msg.MsgTestSupport.user;
import static com.zenroro.club.msg.MsgTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nim.uikit.cache.GiftCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.zenroro.club.R;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.msg.fragment.MsgFragment;
import com.zenroro.club.msg.fragment.activity.SessionP2pActivity;
import com.zenroro.club.msg.fragment.attachment.GiftAttachment;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One-to-one chat between A and B: texts reach the other's message tab and home badge, gifts cost coins. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void tearDown() {
        MsgTestSupport.finish();
    }

    @Before
    public void setUp() {
        MsgTestSupport.start();
    }

    /**
     * Switches home to the messages tab, forces the pending fragment transaction to run and idles,
     * then finds the fragment by its tab tag. Fragment commits are asynchronous, so without
     * executePendingTransactions the lookup could find nothing.
     */
    private static MsgFragment openMessageTab(HomeActivity home) {
        home.findViewById(R.id.home_tab_msg).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        idle();
        return (MsgFragment) home.getSupportFragmentManager().findFragmentByTag("tab" + HomeActivity.TAB_MSG);
    }

    /**
     * Starts the chat through ChatLauncher and builds the screen from the intent it started. It
     * idles so the screen's loading work has run before the caller reads it.
     */
    private static SessionP2pActivity openChatWith(String peer) {
        ChatLauncher.start(RuntimeEnvironment.getApplication(), peer);
        SessionP2pActivity chat = Robolectric.buildActivity(SessionP2pActivity.class, nextStarted()).setup().get();
        idle();
        return chat;
    }

    /**
     * Takes the chat screen's first fragment and relies on the MessageFragment being added before
     * any other; the cast throws otherwise.
     */
    private static MessageFragment messagesOf(SessionP2pActivity chat) {
        return (MessageFragment) chat.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void textFromChatScreenRaisesPeersHomeBadgeAndShowsInItsMessageTab() {
        as(B);
        HomeActivity home = HomeShell.open();
        TextView badge = (TextView) home.findViewById(R.id.home_tab_msg_badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);   // the official welcome

        as(A);
        SessionP2pActivity chat = openChatWith(B);
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("你好");
        chat.findViewById(R.id.message_send_button).performClick();
        idle();
        // Item 0 must be the sent text, so the chat must start with no earlier messages.
        assertEquals("你好", messagesOf(chat).getItems().get(0).getContent());

        as(B);
        // B's home stays on the like tab, so the badge must rise without the messages tab being
        // opened.
        assertEquals(HomeActivity.TAB_LIKE, home.getCurrentTab());
        assertEquals("2", badge.getText().toString());   // the official welcome and A's line
        MsgFragment tab = openMessageTab(home);
        layout(home);
        ListView list = (ListView) tab.getView().findViewById(R.id.msg_recent_list);
        assertEquals(2, list.getChildCount());   // A's chat, then the older official welcome
        View row = list.getChildAt(0);
        // Row 0 must carry A's nickname and A's text, with an unread count of 1 shown.
        assertEquals(user(A).nickname, ((TextView) row.findViewById(R.id.msg_recent_item_name)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.msg_recent_item_content)).getText().toString());
        TextView unread = (TextView) row.findViewById(R.id.msg_recent_item_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
    }

    @Test
    public void giftSentInChatShowsAsGiftItemAndMovesCoins() {
        MsgTestSupport.launchApp();
        as(B);
        SessionP2pActivity bChat = openChatWith(A);
        as(A);
        SessionP2pActivity aChat = openChatWith(B);
        // Both chat screens stay open. The gift picker is opened only after ToUserCache holds the
        // peer's data.
        waitFor(() -> ToUserCache.getInstance().getBean() != null);
        int coinsBefore = user(A).coin;
        int beansBefore = user(B).bean;

        actionButton(aChat, R.string.input_panel_gift).performClick();
        // The gift picker is a PopupWindow, so it is read as the application shadow's latest
        // popup.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // The second chat gift (the 99-coin cake, reper 50%) shows the beans the receiver gets on its bubble.
        IMGiftBean.IMGift cake = GiftCache.getInstance().getGiftList().get(1);
        // idle() runs before the grid is read so its children exist. Child 1 is the same gift as
        // getGiftList().get(1).
        idle();
        MsgTestSupport.find(picker.getContentView(), GridView.class).getChildAt(1).performClick();
        picker.getContentView().findViewById(R.id.gift_popu_send_gift).performClick();
        MessageFragment aMessages = messagesOf(aChat);
        // Sending the gift is asynchronous, so the test polls until the sender's fragment has an
        // item.
        waitFor(() -> !aMessages.getItems().isEmpty());

        assertTrue(aMessages.getItems().get(0).getAttachment() instanceof GiftAttachment);
        int price = cake.getCoin();
        assertEquals(coinsBefore - price, user(A).coin);
        // A pays the gift's own price, while B gains 49 beans: 50% of 99 is 49.5, and the expected
        // value drops the half.
        assertEquals(beansBefore + 49, user(B).bean);

        layout(aChat);
        ListView aList = (ListView) aChat.findViewById(R.id.message_list_view);
        assertEquals(cake.getName(),
                ((TextView) aList.getChildAt(0).findViewById(R.id.im_gift_name)).getText().toString());

        as(B);
        layout(bChat);
        ListView bList = (ListView) bChat.findViewById(R.id.message_list_view);
        TextView bGiftName = (TextView) bList.getChildAt(0).findViewById(R.id.im_gift_name);
        assertEquals(cake.getName(), bGiftName.getText().toString());
        TextView bBeans = (TextView) bList.getChildAt(0).findViewById(R.id.im_gift_b);
        assertEquals(View.VISIBLE, bBeans.getVisibility());
        // B's bubble must show the beans actually received, taken from the balance change, as "+N"
        // followed by the unit text.
        assertEquals("+" + (user(B).bean - beansBefore) + "恋爱豆", bBeans.getText().toString());
    }

    @Test
    public void textIsRefusedWhenPeerBlackedMe() {
        as(A);
        SessionP2pActivity chat = openChatWith(B);
        // The chat state is forced to -2 after the screen opened, so the send is judged against
        // that value and must add no message.
        ToUserCache.getInstance().setChatState(-2);
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("在吗");
        chat.findViewById(R.id.message_send_button).performClick();
        idle();
        assertTrue(messagesOf(chat).getItems().isEmpty());
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // The refusal is a toast; its text is read from the first TextView found in the toast's
        // view.
        assertEquals("你已被对方拉黑, 不能聊天", MsgTestSupport.find(toast.getView(), TextView.class).getText().toString());
    }

    @Test
    public void callIsRefusedWithTooFewCoins() {
        int coins = user(A).coin;
        int received = user(B).received;
        user(B).received = 1000;     // charm level 3 - 1 = 2: calls allowed by level
        user(A).coin = 0;
        // The balance and the received count are restored even when the dial fails, so later tests
        // see the original records.
        try {
            dialWithoutCoins();
        } finally {
            user(A).coin = coins;
            user(B).received = received;
        }
    }

    private void dialWithoutCoins() {
        MsgTestSupport.launchApp();
        as(A);
        SessionP2pActivity chat = openChatWith(B);
        waitFor(() -> ToUserCache.getInstance().getBean() != null);

        // With no coins, the call button must open a balance prompt popup instead of starting the
        // call screen, so nextStarted() must return null.
        actionButton(chat, R.string.input_panel_audio_call).performClick();
        idle();

        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        assertEquals(chat.getString(R.string.you_voice_coin_not_enough),
                ((TextView) prompt.getContentView().findViewById(R.id.balance_promt_content)).getText().toString());
        assertEquals(null, nextStarted());
    }

    /**
     * Scans the action bar's children, casting each to Button, and returns the one whose text
     * equals the given string resource. An AssertionError naming the action is thrown when none
     * matches.
     */
    private static Button actionButton(SessionP2pActivity chat, int titleId) {
        LinearLayout actions = (LinearLayout) chat.findViewById(R.id.message_actions_bar);
        for (int i = 0; i < actions.getChildCount(); i++) {
            Button b = (Button) actions.getChildAt(i);
            if (b.getText().toString().equals(chat.getString(titleId))) {
                return b;
            }
        }
        throw new AssertionError("no action " + chat.getString(titleId));
    }
}
