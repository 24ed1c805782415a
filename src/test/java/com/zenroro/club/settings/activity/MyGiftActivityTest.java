package com.zenroro.club.settings.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;

/** My gifts: the sent tab lists a gift given in a room, with the receiver and the count. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftActivityTest {

    @After
    public void signOut() {
        SettingsTestSupport.signOut();
    }

    @Test
    public void sentTabListsAGiftGiven() {
        State.User me = SettingsTestSupport.signIn("送礼者", 1);
        me.coin = 1000;
        State.User host = SettingsTestSupport.state().newUser("主播甲", 2);
        SettingsTestSupport.state().sendGift(me.uid, host.uid, 2, 3, host.uid);

        MyGiftActivity activity = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        activity.findViewById(R.id.my_gift_send).performClick();
        SettingsTestSupport.await(() -> activity.fragments.get(1).getView() != null
                && ((ListView) activity.fragments.get(1).getView().findViewById(R.id.my_gift_list)).getAdapter().getCount() == 1);
        ListView list = activity.fragments.get(1).getView().findViewById(R.id.my_gift_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("送给", ((TextView) row.findViewById(R.id.my_gift_item_tips)).getText().toString());
        assertEquals("主播甲", ((TextView) row.findViewById(R.id.my_gift_item_name)).getText().toString());
        assertEquals("棒棒糖x3", ((TextView) row.findViewById(R.id.my_gift_item_num)).getText().toString());
    }
}
