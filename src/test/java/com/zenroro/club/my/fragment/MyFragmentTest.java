/*
 * Tests the home shell's profile tab: a user is signed in on stub servers, the shell is opened on
 * that tab, and the tab's nickname and coin count are read back. Clicking the nickname must start
 * the user info screen, and clicking withdraw as a user without video verification must show a
 * dialog that cannot be cancelled instead of starting any screen.
 */
package com.zenroro.club.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.my.MyTestSupport;
import com.zenroro.club.my.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.State;
import server.StubServers;

/** The profile tab: the signed-in user's nickname and coins, the withdraw gate, the way to the own profile. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @After
    public void signOut() {
        MyTestSupport.signOut();
    }

    /** The home shell's "me" tab. */
    private static FragmentActivity openTab() {
        // Selecting tab 3 only queues a fragment transaction; running pending transactions
        // attaches the fragment so its views can be found at once.
        HomeActivity home = HomeShell.open();
        home.selectTab(3);
        home.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    @Test
    public void showsTheUserAndOpensTheOwnProfile() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "资料页", 2);
        // The coin count is set on the server record before the tab opens, so the tab shows it
        // from its first load.
        me.coin = 321;
        FragmentActivity host = openTab();
        TextView nickname = (TextView) host.findViewById(R.id.my_nickname);
        // The nickname shows only after the tab's load completes, so the coin text is read after
        // this wait.
        assertTrue(MyTestSupport.await(() -> "资料页".equals(nickname.getText().toString())));
        assertEquals("321", ((TextView) host.findViewById(R.id.my_energy_text)).getText().toString());

        nickname.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawNeedsVideoVerification() throws Exception {
        StubServers servers = MyTestSupport.servers();
        MyTestSupport.signIn(servers, "未认证", 2);
        FragmentActivity host = openTab();
        TextView nickname = (TextView) host.findViewById(R.id.my_nickname);
        assertTrue(MyTestSupport.await(() -> "未认证".equals(nickname.getText().toString())));

        host.findViewById(R.id.my_withdrawals_btn).performClick();

        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertFalse(shadowOf(gate).isCancelable());
        // A null next started activity means the click opened no screen, only the dialog.
        assertTrue(shadowOf(host).getNextStartedActivity() == null);
    }
}
