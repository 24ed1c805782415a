package com.zenroro.club.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;
import com.zenroro.club.tcp.receive.TcpOneToOneResponse;
import com.zenroro.club.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.State;
import server.StubServers;

/** A "new fan" push of the chat socket reaches the home shell: counted, remembered, shown on the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePushTest {

	@Test
	public void fanPushIsCountedOnTheMessagesTab() {
		StubServers servers = StubServers.start();
		State.User me = servers.state.users.get(10001);
		UserSession s = UserSession.getInstance();
		s.setUid(me.uid);
		s.setToken(me.phone);
		s.setAvatarUrl(me.phone);
		s.setLoggedIn(true);
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		TextView badge = (TextView) home.findViewById(R.id.home_tab_msg_badge);
		int before = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;

		MatchMessageBean fan = new MatchMessageBean();
		fan.setCat(2);
		fan.setNickname("阿杰");
		fan.setContent("阿杰关注了你");
		fan.setTimeline(System.currentTimeMillis());
		TcpOneToOneResponse push = new TcpOneToOneResponse();
		push.setSrcUserId(10002);
		push.setDstUserId(me.uid);
		push.setData(fan);
		TcpManager.getInstance().dispatch(push, new ActionKey(TcpOneToOneResponse.ONE_TO_ONE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(String.valueOf(before + 1), badge.getText().toString());
		SharedPrefs unread = SharedPrefs.create(home, "im_message_unread_num");
		assertEquals("阿杰关注了你", unread.get("fans_last_message", ""));
		controller.pause().stop().destroy();
		s.reset();
	}
}
