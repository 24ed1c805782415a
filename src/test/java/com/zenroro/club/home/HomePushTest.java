package com.zenroro.club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.msg.MsgTestSupport;
import com.zenroro.club.msg.fragment.activity.IMFansMessageListActivity;
import com.zenroro.club.msg.fragment.activity.IMSuperLikeActivity;
import com.zenroro.club.msg.fragment.activity.LoveLikeActivity;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.State;
import server.StubServers;

/**
 * The home shell connects the chat socket after sign-in; other users' follow, super-like and match pushes reach it
 * over that connection: counted on the messages tab and listed on the screens its rows open, which clear the counts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePushTest {
	static final int ME = 10001;
	static StubServers servers;

	@Test
	public void followSuperLikeAndMatchReachTheHomeShellWithoutEnteringARoom() throws Exception {
		servers = StubServers.start();
		State.User me = servers.state.users.get(ME);
		UserSession s = UserSession.getInstance();
		s.setUid(me.uid);
		s.setToken(me.phone);
		s.setAvatarUrl(me.phone);
		s.setLoggedIn(true);
		servers.state.follows.remove(State.key(10003, ME));
		servers.state.follows.remove(State.key(10004, ME));
		servers.state.likes.remove(State.key(ME, 10002));
		servers.state.likes.put(State.key(ME, 10004), 1);
		servers.state.unmatched.remove(State.key(ME, 10004));
		// signed in to the IM as the app's sign-in does, so the pushes show as rows of the messages tab
		NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(ME), me.nimToken));
		HomeShell.launch();
		HomeActivity home = HomeShell.open();
		waitFor(() -> servers.chat.isOnline(ME));
		TextView badge = (TextView) home.findViewById(R.id.home_tab_msg_badge);
		SharedPrefs unread = SharedPrefs.create(home, "im_message_unread_num");
		// the official messages that the shell fetches on opening are counted first
		waitFor(() -> unread(unread, "official") > 0);
		int shown = count(badge), fansBefore = unread(unread, "fans"), superBefore = unread(unread, "super_like"),
				matchBefore = unread(unread, "match");

		post(10003, "/live/fans/follow", "follow_uid=" + ME);
		post(10002, "/social/match/send_like", "touid=" + ME + "&status=1&super=1");
		post(10004, "/social/match/send_like", "touid=" + ME + "&status=1");
		waitFor(() -> count(badge) == shown + 3);
		assertEquals(fansBefore + 1, unread(unread, "fans"));
		assertEquals(superBefore + 1, unread(unread, "super_like"));
		assertEquals(matchBefore + 1, unread(unread, "match"));
		assertEquals(shown + 3, count(badge));

		// the rows of the messages tab open the lists; reading them clears their counts, and the next push counts from zero
		home.findViewById(R.id.home_tab_msg).performClick();
		ListView fans = (ListView) Robolectric.buildActivity(IMFansMessageListActivity.class, openRow(home, "粉丝消息"))
				.setup().get().findViewById(R.id.im_fans_message_list_lv);
		assertEquals(1, fans.getAdapter().getCount());
		ListView matches = (ListView) Robolectric.buildActivity(LoveLikeActivity.class, openRow(home, "恋爱对对碰"))
				.setup().get().findViewById(R.id.love_like_list_lv);
		assertEquals(1, matches.getAdapter().getCount());
		RecyclerView superLikes = (RecyclerView) Robolectric.buildActivity(IMSuperLikeActivity.class, openRow(home, "勾搭"))
				.setup().get().findViewById(R.id.recyclerview_im_super_like);
		assertEquals(1, superLikes.getAdapter().getItemCount());
		// each row was pushed just now: it shows today's time of day
		assertToday(fans.getAdapter().getView(0, null, fans), R.id.im_fans_list_item_follow_time);
		assertToday(matches.getAdapter().getView(0, null, matches), R.id.im_fans_list_item_follow_time);
		RecyclerView.ViewHolder superRow = superLikes.getAdapter().createViewHolder(superLikes, superLikes.getAdapter().getItemViewType(0));
		superLikes.getAdapter().bindViewHolder(superRow, 0);
		assertToday(superRow.itemView, R.id.super_like_item_time);
		assertEquals(shown - fansBefore - superBefore - matchBefore, count(badge));
		post(10004, "/live/fans/follow", "follow_uid=" + ME);
		waitFor(() -> unread(unread, "fans") == 1);
		assertEquals(shown - fansBefore - superBefore - matchBefore + 1, count(badge));
		servers.state.follows.remove(State.key(10004, ME));
		HomeShell.close();

		// Launching the app again closes the connection without hanging, and the home shell opens it anew.
		HomeShell.launch();
		waitFor(() -> !servers.chat.isOnline(ME));
		assertFalse(servers.chat.isOnline(ME));
		HomeShell.open();
		waitFor(() -> servers.chat.isOnline(ME));
		assertEquals(true, servers.chat.isOnline(ME));
		HomeShell.close();
		ChatSocketClient.getInstance().close();
		s.reset();
	}

	static void assertToday(View row, int timeId) {
		String time = ((TextView) row.findViewById(timeId)).getText().toString();
		assertTrue(time, time.matches("\\d\\d:\\d\\d"));
	}

	/** Taps the messages tab's row of that name and returns the screen it starts. */
	static Intent openRow(HomeActivity home, String name) throws InterruptedException {
		waitFor(() -> {
			MsgTestSupport.layout(home);
			return home.findViewById(R.id.msg_recent_list) != null;
		});
		ListView rows = (ListView) home.findViewById(R.id.msg_recent_list);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.msg_recent_item_name)).getText())) {
				rows.performItemClick(rows.getChildAt(i), i, i);
				return shadowOf(home).getNextStartedActivity();
			}
		}
		throw new AssertionError("no row " + name);
	}

	static int unread(SharedPrefs unread, String kind) {
		return (Integer) unread.get(kind + "_message_unread_num", 0);
	}

	static int count(TextView badge) {
		return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
	}

	/** Another user's action, as that user's app posts it. */
	static void post(int uid, String path, String params) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(servers.baseUrl + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("uid=" + uid + "&token=" + servers.state.users.get(uid).phone + "&" + params)
				.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			in.readAllBytes();
		}
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
