/*
 * Exercises the profile editors reached from EditUserAlbumActivity against the stub servers: the
 * industry list, the question list and answer screen, the sports tag editor and long-press answer
 * deletion. Each test signs in a new user and writes that user's server fields, such as tradeId,
 * tags and answers, directly. It then opens the album and checks both the server-side fields and
 * the album's views after each edit. Robolectric only records started activities, so every editor
 * is built from the recorded start-for-result intent, and its result code and intent are handed
 * back with receiveResult.
 */
package com.zenroro.club.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenroro.club.R;
import com.zenroro.club.my.MyTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.State;
import server.StubServers;

/** The industry, tag and question editors of the profile. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    @After
    public void signOut() {
        // Resets the process-wide session so the next test starts signed out.
        MyTestSupport.signOut();
    }

    @Test
    public void theTappedIndustryIsSaved() throws Exception {
        StubServers servers = MyTestSupport.servers();
        // an industry whose id is not its row number + 1
        JsonObject doctor = new JsonObject();
        doctor.addProperty("trade_id", 17);
        doctor.addProperty("name", "医疗");
        // Appended to the seed's trades array, so it becomes the list's last entry.
        servers.state.seed.getAsJsonArray("trades").add(doctor);
        State.User me = MyTestSupport.signIn(servers, "行业", 1);
        // row is that last index, the list position to tap.
        int row = servers.state.seed.getAsJsonArray("trades").size() - 1;

        try {
            chooseRow(me, row);
        } finally {
            // Removes the added trade even when an assertion fails, so the seed array goes back to
            // its earlier contents.
            servers.state.seed.getAsJsonArray("trades").remove(doctor);
        }
    }

    /**
     * Opens the album, picks the given row in the industry list and saves. It then checks the
     * server tradeId, the album's label and the mark in the reopened list.
     */
    private void chooseRow(State.User me, int row) throws Exception {
        EditUserAlbumActivity album = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        TextView industry = (TextView) album.findViewById(R.id.industry);
        // Waiting for the nickname shows the profile has loaded before the industry list is
        // opened.
        assertTrue(MyTestSupport.await(() -> "行业".contentEquals(((TextView) album.findViewById(R.id.username)).getText())));
        ShadowActivity.IntentForResult toList = openIndustries(album);
        IndustryChoiceActivity activity = Robolectric.buildActivity(IndustryChoiceActivity.class, toList.intent).setup().get();
        ListView list = industries(activity, row);
        // The list is not laid out, so the row view is built through the adapter; position and id
        // are both row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        activity.findViewById(R.id.topchoice_save).performClick();

        assertTrue(MyTestSupport.await(activity::isFinishing));
        // 17 is the appended entry's trade_id, so this passes only if the saved id is taken from
        // the entry rather than from the row.
        assertEquals(17, me.tradeId);
        // Hands the chooser's own result code and intent back to the album, which must then show
        // the industry name.
        shadowOf(album).receiveResult(toList.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("医疗", industry.getText().toString());

        // reopened, the list marks the industry just picked
        IndustryChoiceActivity again = Robolectric.buildActivity(IndustryChoiceActivity.class, openIndustries(album).intent).setup().get();
        ListView marked = industries(again, row);
        assertEquals(View.VISIBLE, marked.getAdapter().getView(row, null, marked).findViewById(R.id.selectedimg).getVisibility());
    }

    /**
     * Taps the industry menu and returns the start-for-result request that the click recorded.
     */
    private static ShadowActivity.IntentForResult openIndustries(EditUserAlbumActivity album) {
        album.findViewById(R.id.industrytitlemenu).performClick();
        return shadowOf(album).getNextStartedActivityForResult();
    }

    /**
     * Waits until the adapter holds more than row entries, so getView(row) is valid, and returns
     * the list.
     */
    private static ListView industries(IndustryChoiceActivity activity, int row) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.listview_industry);
        assertTrue(MyTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > row));
        return list;
    }

    @Test
    public void anAddedQuestionIsAnswered() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "问答", 2);
        AddProblemAcitivty questions = Robolectric.buildActivity(AddProblemAcitivty.class).setup().get();
        ListView list = (ListView) questions.findViewById(R.id.listview_problem);
        // The question list must load exactly two entries before the tap.
        assertTrue(MyTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));

        // Taps position 1, the second question, whose id the answer screen must receive as 2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowActivity shadow = shadowOf(questions);
        ShadowActivity.IntentForResult answerScreen = shadow.getNextStartedActivityForResult();
        assertEquals(2, answerScreen.intent.getIntExtra("id", 0));

        MyAnswerActivity answer = Robolectric.buildActivity(MyAnswerActivity.class, answerScreen.intent).setup().get();
        ((EditText) answer.findViewById(R.id.answerEditText)).setText("星际穿越");
        answer.findViewById(R.id.top_save).performClick();
        assertTrue(MyTestSupport.await(answer::isFinishing));
        // The answer is stored on the server user under question id 2.
        assertEquals("星际穿越", me.answers.get(2));

        // Returning RESULT_OK to the question list makes it finish with RESULT_OK in turn.
        shadow.receiveResult(answerScreen.intent, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        assertTrue(questions.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void tappedTagsAreSavedForTheirGroupAndShown() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "标签", 2);
        // Tag 5 is set before the album loads, and it shows as the single travel chip 海边.
        me.tags.add(5);
        EditUserAlbumActivity album = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        ViewGroup sports = (ViewGroup) album.findViewById(R.id.motionimgtable);
        ViewGroup travel = (ViewGroup) album.findViewById(R.id.traveltable);
        assertTrue(MyTestSupport.await(() -> travel.getChildCount() == 1));
        assertEquals("海边", ((TextView) travel.getChildAt(0)).getText().toString());

        MotionActivity activity = tapFirstAndThirdSportsTags(album);
        // The editor opened from the sports menu is titled 运动.
        assertEquals("运动", ((TextView) activity.findViewById(R.id.tabtitle)).getText().toString());
        // the sports group now holds 爬山 (2) and 跑步 (8); the travel tag stays
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(5, 2, 8)), new java.util.HashSet<>(me.tags));
        assertTrue(MyTestSupport.await(() -> sports.getChildCount() == 2));
        assertEquals("跑步", ((TextView) sports.getChildAt(1)).getText().toString());

        // both unticked again: the emptied group shows no chips
        tapFirstAndThirdSportsTags(album);
        // After the second save the list is exactly [5]: both sports tags are gone and the travel
        // tag is untouched.
        assertEquals(java.util.Collections.singletonList(5), me.tags);
        assertTrue(MyTestSupport.await(() -> sports.getChildCount() == 0));
        assertEquals(1, travel.getChildCount());
    }

    /** Opens the sports tag editor, taps its first and third tags, saves, and hands its result back to the album. */
    private static MotionActivity tapFirstAndThirdSportsTags(EditUserAlbumActivity album) throws InterruptedException {
        album.findViewById(R.id.motionmenu).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(album).getNextStartedActivityForResult();
        MotionActivity activity = Robolectric.buildActivity(MotionActivity.class, editor.intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview_tag);
        // The sports editor must list exactly three tags before any tap.
        assertTrue(MyTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // Each click toggles a tag, so running this helper twice ticks and then unticks positions
        // 0 and 2.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        activity.findViewById(R.id.toptag_save).performClick();
        assertTrue(MyTestSupport.await(activity::isFinishing));
        // Passes the editor's result back so the album can refresh its tag chips.
        shadowOf(album).receiveResult(editor.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    @Test
    public void aLongPressedAnswerIsDeleted() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "删回答", 1);
        // Two answers are seeded, for question ids 1 and 2.
        me.answers.put(1, "看书");
        me.answers.put(2, "盗梦空间");
        EditUserAlbumActivity album = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        ListView answers = (ListView) album.findViewById(R.id.listview_answer);
        assertTrue(MyTestSupport.await(() -> answers.getAdapter() != null && answers.getAdapter().getCount() == 2));

        // Calls the long-click listener directly at position 0 with no view; the confirm dialog it
        // opens is then accepted.
        answers.getOnItemLongClickListener().onItemLongClick(answers, null, 0, 0);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive_button).performClick();

        assertTrue(MyTestSupport.await(() -> answers.getAdapter().getCount() == 1));
        assertEquals(1, me.answers.size());
        // Position 0 held the answer to question 1, so only question 2's answer 盗梦空间 remains.
        assertEquals("盗梦空间", me.answers.get(2));
    }

    @Test
    public void savingTheUntouchedListKeepsTheIndustry() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "行业", 1);
        // Trade id 3 must show as 学生 once the album loads.
        me.tradeId = 3;
        EditUserAlbumActivity album = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        TextView industry = (TextView) album.findViewById(R.id.industry);
        assertTrue(MyTestSupport.await(() -> "学生".contentEquals(industry.getText())));
        ShadowActivity.IntentForResult toList = openIndustries(album);
        IndustryChoiceActivity activity = Robolectric.buildActivity(IndustryChoiceActivity.class, toList.intent).setup().get();
        // Only waits for at least three entries to load; no row is tapped before saving.
        industries(activity, 2);
        activity.findViewById(R.id.topchoice_save).performClick();

        assertTrue(MyTestSupport.await(activity::isFinishing));
        // Saving without a tap leaves tradeId at 3, and the label stays 学生.
        assertEquals(3, me.tradeId);
        shadowOf(album).receiveResult(toList.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("学生", industry.getText().toString());
    }

    @Test
    public void aTagRemovedAfterAnsweringIsGone() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User me = MyTestSupport.signIn(servers, "标签问答", 2);
        me.tags.add(2);
        me.answers.put(1, "看书");
        EditUserAlbumActivity album = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        ListView answers = (ListView) album.findViewById(R.id.listview_answer);
        // The one seeded answer gives one row in the album's answer list.
        assertTrue(MyTestSupport.await(() -> answers.getChildCount() == 1));
        answers.performItemClick(answers.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult toAnswer = shadowOf(album).getNextStartedActivityForResult();
        MyAnswerActivity answer = Robolectric.buildActivity(MyAnswerActivity.class, toAnswer.intent).setup().get();
        ((EditText) answer.findViewById(R.id.answerEditText)).setText("爬山");
        answer.findViewById(R.id.top_save).performClick();
        assertTrue(MyTestSupport.await(answer::isFinishing));
        // The edited answer must replace the row's text once the result is back.
        shadowOf(album).receiveResult(toAnswer.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        assertTrue(MyTestSupport.await(() -> answers.getChildCount() == 1
                && "爬山".contentEquals(((TextView) answers.getChildAt(0).findViewById(R.id.chatanswerline)).getText())));

        // 爬山 (2), the first sports tag, is unticked; 跑步 (8), the third, is ticked
        tapFirstAndThirdSportsTags(album);
        // The list is exactly [8]: tag 2, set before the answer was edited, stays removed.
        assertEquals(java.util.Collections.singletonList(8), me.tags);
    }
}
