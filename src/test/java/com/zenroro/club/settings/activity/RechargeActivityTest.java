/*
 * Drives the recharge screen against the stub server and the PayTask class, whose static paid flag
 * picks the payment answer. openAndPick opens the screen from the profile tab, waits for the three
 * rebates and the 500-coin balance, then clicks a price row. With paid false, the test expects a
 * cancel toast, unchanged coins and an open screen, then checks that WeChat shows a dialog. With
 * paid true, it checks the bonus labels, the 90 coins added, the dropped first-pay bonus on a
 * second visit and the single record in the detail list.
 */
package com.zenroro.club.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zenroro.club.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.State;

/** Recharge by Alipay: the billing stand-in's cancel leaves the coins; its paid answer (set here) adds them. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @After
    public void unpaidAndSignedOut() {
        // paid is static and outlives a test, so it is reset here; otherwise a test run after the
        // paid one would get a paid answer too.
        PayTask.paid = false;
        SettingsTestSupport.signOut();
    }

    private static RechargeActivity openAndPick(int position) {
        RechargeActivity activity = SettingsTestSupport.open(SettingsTestSupport.profileTab(),
                R.id.my_recharge_btn, RechargeActivity.class);
        ListView list = activity.findViewById(R.id.recharge_list);
        // The click waits for the rebates and the balance to arrive from the server, so it picks a
        // row of the loaded list.
        SettingsTestSupport.await(() -> activity.rebates.size() == 3);
        TextView balance = activity.energyNumText;
        // Each test sets the user's coins to 500 before calling this; contentEquals is used
        // because getText returns a CharSequence.
        SettingsTestSupport.await(() -> "500".contentEquals(balance.getText()));
        // Position 0 is the header: 1 is the first price (6 yuan), 2 the second (30 yuan).
        list.performItemClick(null, position, 0);
        return activity;
    }

    private static TextView tips(ListView list, int position) {
        // ListView.getAdapter returns the header-wrapping adapter when a header is present, so
        // positions here count the header, as in the click.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.recharge_tips);
    }

    @Test
    public void cancelledPaymentLeavesTheCoins() {
        State.User me = SettingsTestSupport.signIn("充值取消", 1);
        me.coin = 500;
        RechargeActivity activity = openAndPick(1);
        // The pay answer arrives asynchronously, so the cancel toast is polled for.
        SettingsTestSupport.await(() -> "取消支付".equals(SettingsTestSupport.latestToast()));
        assertEquals(500, me.coin);
        // A cancelled payment keeps the screen open, unlike a paid one.
        assertFalse(activity.isFinishing());
        assertEquals("500", activity.energyNumText.getText().toString());

        // WeChat: the stand-in has no WeChat app, so the screen offers the download instead of an order.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Picks WeChat as the channel before clicking the first price again.
        activity.findViewById(R.id.recharge_wechat).performClick();
        ((ListView) activity.findViewById(R.id.recharge_list)).performItemClick(null, 1, 0);
        // Comparing against the dialog captured before the click proves that this click created a
        // new dialog, not an earlier one.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(500, me.coin);
    }

    @Test
    public void paidPaymentAddsCoinsAndIsListed() {
        State.User me = SettingsTestSupport.signIn("充值成功", 1);
        me.coin = 500;
        // Set before the screen opens, so the payment for the picked row answers as paid.
        PayTask.paid = true;
        RechargeActivity activity = openAndPick(1);
        ListView list = activity.findViewById(R.id.recharge_list);
        assertEquals("首冲奖励50%", tips(list, 1).getText().toString());
        assertEquals("奖励10%", tips(list, 2).getText().toString());
        // The server credits the coins after the pay answer, so the rise is polled for.
        SettingsTestSupport.await(() -> me.coin > 500);
        assertTrue(activity.isFinishing());
        // At 6 yuan the base is 60 coins, and the 50% first-pay bonus adds 30, making 90.
        int added = me.coin - 500;
        assertEquals(90, added); // 60 coins and the 50% of the first pay the row promised

        RechargeActivity again = SettingsTestSupport.open(SettingsTestSupport.profileTab(),
                R.id.my_recharge_btn, RechargeActivity.class);
        ListView prices = again.findViewById(R.id.recharge_list);
        SettingsTestSupport.await(() -> again.rebates.size() == 3);
        assertEquals(View.GONE, tips(prices, 1).getVisibility()); // paid once: no first-pay bonus any more
        // The detail list is expected to show exactly the one Alipay recharge, with its amount
        // equal to the 90 added.
        RechargeDetailActivity detail = SettingsTestSupport.open(again, R.id.top_right_text, RechargeDetailActivity.class);
        ListView records = detail.findViewById(R.id.recharge_detail_list);
        SettingsTestSupport.await(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        View row = records.getAdapter().getView(0, null, records);
        assertEquals(String.valueOf(added), ((TextView) row.findViewById(R.id.gold_detail_content)).getText().toString());
        assertEquals("支付宝", ((TextView) row.findViewById(R.id.gold_detail_balance)).getText().toString());
    }
}
