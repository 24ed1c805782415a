package com.zenroro.club.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenroro.club.R;
import com.zenroro.club.my.MyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.State;
import server.StubServers;

/** The industry and question editors of the profile. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    @Test
    public void theTappedIndustryIsSaved() throws Exception {
        StubServers servers = MyTestSupport.servers();
        // an industry whose id is not its row number + 1
        JsonObject doctor = new JsonObject();
        doctor.addProperty("trade_id", 17);
        doctor.addProperty("name", "医疗");
        servers.state.seed.getAsJsonArray("trades").add(doctor);
        State.User me = MyTestSupport.signIn(servers, "行业", 1);
        int row = servers.state.seed.getAsJsonArray("trades").size() - 1;

        try {
            chooseRow(me, row);
        } finally {
            servers.state.seed.getAsJsonArray("trades").remove(doctor);
        }
    }

    private void chooseRow(State.User me, int row) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryChoiceActivity.class);
        intent.putExtra("sex", 1);
        intent.putExtra("tradeid", 0);
        IndustryChoiceActivity activity = Robolectric.buildActivity(IndustryChoiceActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview_industry);
        assertTrue(MyTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > row));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        activity.findViewById(R.id.topchoice_save).performClick();

        assertTrue(MyTestSupport.await(activity::isFinishing));
        assertEquals(17, me.tradeId);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(17, result.getIntExtra("tradeid", 0));
        assertEquals("医疗", result.getStringExtra("tradeName"));
    }

    @Test
    public void anAddedQuestionIsAnswered() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "问答", 2);
        AddProblemAcitivty questions = Robolectric.buildActivity(AddProblemAcitivty.class).setup().get();
        ListView list = (ListView) questions.findViewById(R.id.listview_problem);
        assertTrue(MyTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowActivity shadow = shadowOf(questions);
        ShadowActivity.IntentForResult answerScreen = shadow.getNextStartedActivityForResult();
        assertEquals(2, answerScreen.intent.getIntExtra("id", 0));

        MyAnswerActivity answer = Robolectric.buildActivity(MyAnswerActivity.class, answerScreen.intent).setup().get();
        ((EditText) answer.findViewById(R.id.answerEditText)).setText("星际穿越");
        answer.findViewById(R.id.top_save).performClick();
        assertTrue(MyTestSupport.await(answer::isFinishing));
        assertEquals("星际穿越", me.answers.get(2));

        shadow.receiveResult(answerScreen.intent, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        assertTrue(questions.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void tappedTagsAreSavedForTheirGroup() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "标签", 2);
        me.tags.add(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotionActivity.class);
        intent.putExtra("tagtitle", "兴趣");
        intent.putExtra("tagid", 1);
        intent.putExtra("sex", 2);
        intent.putStringArrayListExtra("SelectedtagId", new java.util.ArrayList<String>());
        MotionActivity activity = Robolectric.buildActivity(MotionActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview_tag);
        assertTrue(MyTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        activity.findViewById(R.id.toptag_save).performClick();

        assertTrue(MyTestSupport.await(activity::isFinishing));
        // group 1 now holds 唱歌 (1) and 宠物 (3); the tag of group 2 stays
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(4, 1, 3)), new java.util.HashSet<>(me.tags));
    }
}
