/*
 * Drives the profile editors end to end against stub servers: each test signs in a fresh user,
 * opens the album editor or the basic-data editor, edits a field, saves, and then checks the
 * server-side user record and what later screens show. Results between screens are passed by hand,
 * by capturing the started intent and feeding the finished editor's result code and intent back to
 * the album screen with receiveResult. The @After hook signs out so the session does not leak into
 * the next test.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.my.MyTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.PickerScrollView;
import com.zenroro.club.home.HomeShell;
import com.zenroro.club.home.activity.HomeActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.State;
import server.StubServers;

/** Editing the nickname, birthday, self-intro and an answer from the profile editor, as the profile screens then show them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @After
    public void signOut() {
        MyTestSupport.signOut();
    }
    /**
     * Stub servers and the signed-in user, rebuilt before every test; me is the server-side record
     * that saves are checked against.
     */
    private StubServers servers;
    private State.User me;

    @Before
    public void setUp() {
        servers = MyTestSupport.servers();
        me = MyTestSupport.signIn(servers, "阿木", 1);
    }

    /**
     * Starts the basic-data editor directly with the extras a caller would supply, the user's
     * current nickname plus a fixed birthday and star, for tests that need no album screen.
     */
    private UserBasicDataActivity openBasicData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBasicDataActivity.class);
        intent.putExtra("name", me.nickname);
        intent.putExtra("userBirthday", "1995/3/8");
        intent.putExtra("userStar", "双鱼座");
        intent.putExtra("userSexr", 1);
        return Robolectric.buildActivity(UserBasicDataActivity.class, intent).setup().get();
    }

    @Test
    public void editedNicknameAndIntroShowOnTheProfile() throws Exception {
        // The album screen loads the user asynchronously, so the test waits until the signed-in
        // nickname appears before using the screen.
        EditUserAlbumActivity album = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        TextView albumName = (TextView) album.findViewById(R.id.username);
        assertTrue(MyTestSupport.await(() -> "阿木".equals(albumName.getText().toString())));
        album.findViewById(R.id.topmenu).performClick();
        ShadowActivity.IntentForResult toBasic = shadowOf(album).getNextStartedActivityForResult();
        // Building the editor from the captured intent gives it the same extras the album screen
        // sent.
        UserBasicDataActivity basic = Robolectric.buildActivity(UserBasicDataActivity.class, toBasic.intent).setup().get();
        EditText name = (EditText) basic.findViewById(R.id.usernameEditText);
        // The field is tapped before its text is replaced, as a user would do it.
        name.performClick();
        name.setText("新昵称");
        // the birthday wheels, opened on 1995/3/8, turned to July 20th: the picker sends "1995-7-20"
        basic.findViewById(R.id.birthdaymenu).performClick();
        ((PickerScrollView) basic.findViewById(R.id.picker_month)).setSelected(10);
        ((PickerScrollView) basic.findViewById(R.id.picker_day)).setSelected(27);
        basic.findViewById(R.id.picker_ok).performClick();
        basic.findViewById(R.id.top_save).performClick();
        // Saving goes through the server, so the editor finishes only after the reply; waiting on
        // isFinishing covers that delay.
        assertTrue(MyTestSupport.await(basic::isFinishing));
        // Robolectric does not pass results between separately built activities, so the editor's
        // result is delivered to the album screen by hand.
        shadowOf(album).receiveResult(toBasic.intent, shadowOf(basic).getResultCode(), shadowOf(basic).getResultIntent());

        album.findViewById(R.id.introducetitlemenu).performClick();
        ShadowActivity.IntentForResult toIntro = shadowOf(album).getNextStartedActivityForResult();
        IntroduceOneselfActivity intro = Robolectric.buildActivity(IntroduceOneselfActivity.class, toIntro.intent).setup().get();
        ((EditText) intro.findViewById(R.id.introduceEditText)).setText("周末去爬山");
        intro.findViewById(R.id.topintro_save).performClick();
        assertTrue(MyTestSupport.await(intro::isFinishing));
        shadowOf(album).receiveResult(toIntro.intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());

        // the editors reopen on the values just saved
        assertEquals("新昵称", albumName.getText().toString());
        album.findViewById(R.id.topmenu).performClick();
        // getNextStartedActivity takes the newest started intent off the queue, so each click is
        // checked against the one intent it produced.
        assertEquals("新昵称", shadowOf(album).getNextStartedActivity().getStringExtra("name"));
        album.findViewById(R.id.introducetitlemenu).performClick();
        assertEquals("周末去爬山", shadowOf(album).getNextStartedActivity().getStringExtra("intro"));

        // Tab 3 of the home shell is the profile tab; pending fragment transactions are run so its
        // views exist before the lookup.
        HomeActivity home = HomeShell.open();
        home.selectTab(3);
        home.getSupportFragmentManager().executePendingTransactions();
        TextView tabName = (TextView) home.findViewById(R.id.my_nickname);
        assertTrue(MyTestSupport.await(() -> "新昵称".equals(tabName.getText().toString())));

        // the tab's nickname opens the own profile, with the new intro
        Intent own = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        own.putExtra("touid", me.uid);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, own).setup().get();
        TextView nameText = (TextView) profile.findViewById(R.id.likeusername);
        TextView introText = (TextView) profile.findViewById(R.id.introducecontent);
        assertTrue(MyTestSupport.await(() -> "新昵称".equals(nameText.getText().toString())));
        assertTrue(MyTestSupport.await(() -> "周末去爬山".equals(introText.getText().toString())));
        // Constellation and age must follow the newly picked birthday, not the one the editor
        // opened with.
        assertEquals("巨蟹座", ((TextView) profile.findViewById(R.id.constellation)).getText().toString());
        // The expected age is the whole years from the picked birthday to today, so before the
        // birthday comes round in a year it is one less than the plain difference of years.
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1995, 7, 20), java.time.LocalDate.now()).getYears()),
                ((TextView) profile.findViewById(R.id.userbottomsex)).getText().toString());
    }

    @Test
    public void anEditedAnswerShowsAfterReopening() throws Exception {
        // Seeds one answer under key 1 so the album's answer list shows exactly one row.
        me.answers.put(1, "看书");
        EditUserAlbumActivity album = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        ListView answers = (ListView) album.findViewById(R.id.listview_answer);
        assertTrue(MyTestSupport.await(() -> answers.getChildCount() == 1));
        answers.performItemClick(answers.getChildAt(0), 0, 0);
        // The row click starts the answer editor; building it from that started intent carries
        // whatever extras identify the answer.
        MyAnswerActivity answer = Robolectric.buildActivity(MyAnswerActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        ((EditText) answer.findViewById(R.id.answerEditText)).setText("爬山");
        answer.findViewById(R.id.top_save).performClick();
        assertTrue(MyTestSupport.await(answer::isFinishing));

        // A second album instance loads from the server again, so the new text here proves the
        // edit was stored, not only shown.
        EditUserAlbumActivity again = Robolectric.buildActivity(EditUserAlbumActivity.class).setup().get();
        ListView reopened = (ListView) again.findViewById(R.id.listview_answer);
        assertTrue(MyTestSupport.await(() -> reopened.getChildCount() == 1));
        assertEquals("爬山", ((TextView) reopened.getChildAt(0).findViewById(R.id.chatanswerline)).getText().toString());
    }

    @Test
    public void tappedButEmptyNicknameIsKept() throws Exception {
        UserBasicDataActivity basic = openBasicData();
        EditText name = (EditText) basic.findViewById(R.id.usernameEditText);
        name.performClick();
        name.setText("");
        basic.findViewById(R.id.top_save).performClick();
        // Awaiting a condition that never holds, with its result ignored, gives any pending save
        // time to run before the checks.
        MyTestSupport.await(() -> false);
        assertTrue(basic.isFinishing());
        // The screen closes on save, yet the empty name is not stored and the old nickname stays.
        assertEquals("阿木", me.nickname);
    }
}
