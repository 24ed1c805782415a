package com.zenroro.club.settings.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;

/** Levels: the header shows this period's levels as the server counts them (the call carries the server token). */
@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    @After
    public void signOut() {
        SettingsTestSupport.signOut();
    }

    @Test
    public void headerShowsTheServersLevels() {
        State.User me = SettingsTestSupport.signIn("等级者", 1);
        int wealth = SettingsTestSupport.state().wealthLevel(me);
        StudyActivity activity = Robolectric.buildActivity(StudyActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.study_charm_friends_list);
        TextView current = list.findViewById(R.id.study_energy_current_level);
        SettingsTestSupport.await(() -> current.getText().length() > 0);
        assertEquals("本期消耗已达Lv." + wealth, current.getText().toString());
    }
}
