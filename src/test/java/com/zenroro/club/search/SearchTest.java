/*
 * Drives the search screen against freshly started stub servers, with the session signed in as a
 * seeded user by setting its fields directly. One test searches a keyword through the editor
 * action, checks the single matching row and follows through that row's check box; the other shows
 * that a soft keyboard's search action, sent with no key event, also runs the search.
 */
package com.zenroro.club.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;
import server.StubServers;

/** Search: a keyword finds a seeded user, the row's follow box follows her; emoji are refused. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Polls the condition up to 300 times, sleeping 20 ms and then draining the main looper each
	 * round, so it waits about 6 seconds plus looper work; the last call both decides the
	 * assertion and reports a failure.
	 */
	private static void waitFor(java.util.concurrent.Callable<Boolean> c) throws Exception {
		for (int i = 0; i < 300 && !c.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("condition not met in time", c.call());
	}

	@Test
	public void findsASeededUserAndFollowsHer() throws Exception {
		StubServers servers = StubServers.start();
		State.User me = servers.state.users.get(10002);
		State.User her = servers.state.users.get(10003);
		// Removing any existing follow first means the final check proves the check box click
		// added it.
		servers.state.follows.remove(State.key(me.uid, her.uid));
		UserSession session = UserSession.getInstance();
		session.setUid(me.uid);
		session.setToken(me.phone);
		session.setAvatarUrl(me.phone);
		session.setLoggedIn(true);

		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText input = (EditText) search.findViewById(R.id.editextinput);
		input.setText("晴天");
		input.append("\uD83D\uDE00");
		// The appended emoji is refused by the input, so the text stays the plain keyword.
		assertEquals("晴天", input.getText().toString());

		// Calling the activity's handler with an enter key event copies a hardware keyboard's
		// search.
		search.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		ListView list = (ListView) search.findViewById(R.id.lv_search);
		// The shown row asks for the next page, which is empty; the screen keeps the row, not "no result".
		waitFor(() -> list.getChildCount() > 0 && search.page >= 2);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.nosearchlist).getVisibility());
		// Exactly one row matches the keyword.
		assertEquals(1, list.getChildCount());
		View row = list.getChildAt(0);
		assertEquals(her.nickname, ((TextView) row.findViewById(R.id.user_list_item_name)).getText().toString());

		CheckBox follow = (CheckBox) row.findViewById(R.id.cb_item_check_change);
		follow.performClick();
		// Following goes through the server, so the test waits until the stub records the follow.
		waitFor(() -> servers.state.follows.contains(State.key(me.uid, her.uid)));
	}

	@Test
	public void theSoftKeyboardSearchKeySearches() throws Exception {
		StubServers servers = StubServers.start();
		State.User me = servers.state.users.get(10002);
		UserSession session = UserSession.getInstance();
		session.setUid(me.uid);
		session.setToken(me.phone);
		session.setAvatarUrl(me.phone);
		session.setLoggedIn(true);

		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText input = (EditText) search.findViewById(R.id.editextinput);
		input.setText("晴天");
		// A soft keyboard sends the search action with no key event.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = (ListView) search.findViewById(R.id.lv_search);
		// Any row appearing is enough to show the search ran.
		waitFor(() -> list.getChildCount() > 0);
	}
}
