/*
 * Opens another user's profile seeded with two photos, follows that user from it, and checks that
 * the follow reaches the stub servers, the button text changes, and the photo pager still holds
 * two pages afterwards rather than a doubled set.
 */
package com.zenroro.club.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.my.MyTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.StubServers;

/** Another user's profile: photos, distance, and following, after which the photos are not doubled. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @After
    public void signOut() {
        MyTestSupport.signOut();
    }

    @Test
    public void followingKeepsThePhotosOnce() throws Exception {
        StubServers servers = MyTestSupport.servers();
        State.User other = servers.state.newUser("有照片", 2);
        // Each key gets stored bytes as well as a place in the user's photo list, so both the list
        // and the photo files can be served.
        for (String key : new String[]{"ui-photo-1", "ui-photo-2"}) {
            servers.state.photoFiles.put(key, new byte[]{1, 2, 3});
            other.photos.add(key);
        }
        State.User me = MyTestSupport.signIn(servers, "关注者", 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("touid", other.uid);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.like_banner_viewpager);
        TextView counter = (TextView) activity.findViewById(R.id.imgpagenumber);
        // The counter reads "1/2" once both photos are loaded and the first one is shown.
        assertTrue(MyTestSupport.await(() -> "1/2".equals(counter.getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userinfo_addfollow).getVisibility());

        activity.findViewById(R.id.userinfo_addfollow).performClick();

        assertTrue(MyTestSupport.await(() -> servers.state.follows.contains(State.key(me.uid, other.uid))));
        TextView follow = (TextView) activity.findViewById(R.id.follow_text);
        assertTrue(MyTestSupport.await(() -> "已关注".equals(follow.getText().toString())));
        // A condition that never holds, its result ignored, leaves time for any reload after
        // following to finish before the pages are counted.
        MyTestSupport.await(() -> false);
        assertEquals(2, pager.getAdapter().getCount());
        // Both the pager adapter and the activity's own photo list must still hold two photos, not
        // four.
        assertEquals(2, activity.pagerPhotos.size());
    }
}
