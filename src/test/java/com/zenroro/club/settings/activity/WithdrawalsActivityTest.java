/*
 * Exercises the withdrawal screen for a user whose verifyState is set to 1. The first test shows a
 * 5000-bean balance and refuses a request of 50 on the screen with a toast. Requests of 100 and
 * 100.5 then lower the shown number to 3000 and then 990, and the records screen lists two
 * requests. The second test edits the amount field's text directly to check how typed and pasted
 * input is filtered.
 */
package com.zenroro.club.settings.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;

/** Withdraw beans: under the minimum is refused on the screen, over it is sent and listed, and a second one is not blocked. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalsActivityTest {

    @After
    public void signOut() {
        SettingsTestSupport.signOut();
    }

    /**
     * Fills the amount with fixed payee name and Alipay account, then taps submit.
     */
    private static void submit(WithdrawalsActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.withdrawals_price)).setText(amount);
        ((EditText) activity.findViewById(R.id.withdrawals_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.withdrawals_alipay_id)).setText("zhangsan@example.com");
        activity.findViewById(R.id.withdrawals_btn).performClick();
    }

    @Test
    public void underTheMinimumIsRefusedAndOverItIsListed() {
        State.User me = SettingsTestSupport.signIn("提现者", 2);
        me.verifyState = 1;
        me.bean = 5000;
        WithdrawalsActivity activity = SettingsTestSupport.open(SettingsTestSupport.profileTab(),
                R.id.my_withdrawals_btn, WithdrawalsActivity.class);
        // maxAmount is set from the server's reply, so the test waits for it before reading the
        // balance.
        SettingsTestSupport.await(() -> activity.maxAmount > 0);
        assertEquals("5000", ((TextView) activity.findViewById(R.id.withdrawals_num)).getText().toString());

        submit(activity, "50");
        assertEquals("单笔提现不得低于100元", SettingsTestSupport.latestToast());
        // The refused request never reached the server: the beans are unchanged.
        assertEquals(5000, me.bean);

        submit(activity, "100");
        // 100 takes the shown count from 5000 to 3000, which is 2000 beans.
        SettingsTestSupport.await(() -> "3000".contentEquals(((TextView) activity.findViewById(R.id.withdrawals_num)).getText()));
        submit(activity, "100.5"); // two decimals, as the amount field takes
        // At that same rate of 20 per unit, 100.5 costs 2010, leaving 3000 - 2010 = 990.
        SettingsTestSupport.await(() -> "990".contentEquals(((TextView) activity.findViewById(R.id.withdrawals_num)).getText()));

        PresentDetailActivity records = SettingsTestSupport.open(activity, R.id.top_right_text, PresentDetailActivity.class);
        ListView list = records.findViewById(R.id.present_detail_list);
        SettingsTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 holds the later 100.5 request, so the records list puts the newest first.
        assertEquals("100.5", ((TextView) row.findViewById(R.id.present_detail_price)).getText().toString());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.present_detail_state)).getText().toString());
    }

    @Test
    public void typingOverASelectionReplacesItAndAPastedSecondDotIsRefused() {
        SettingsTestSupport.signIn("提现者", 2).verifyState = 1;
        WithdrawalsActivity activity = SettingsTestSupport.open(SettingsTestSupport.profileTab(),
                R.id.my_withdrawals_btn, WithdrawalsActivity.class);
        EditText amount = activity.findViewById(R.id.withdrawals_price);
        amount.setText("50");
        // Replacing the whole text checks that the filter judges the result of typing over a
        // selection, not the old text plus the new.
        amount.getText().replace(0, 2, "100"); // "50" selected, "100" typed over it
        assertEquals("100", amount.getText().toString());
        amount.getText().append(".5");
        // Appending would give "100.51.5", which has a second dot, so the field stays at "100.5".
        amount.getText().append("1.5"); // pasted after the decimal part
        assertEquals("100.5", amount.getText().toString());
    }
}
