package com.zenroro.club.like.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.zenroro.club.R;
import com.zenroro.club.bean.BannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The banner header: pages of the banners, turned every 3 s, a tap reports its banner. */
@RunWith(RobolectricTestRunner.class)
public class LikeHeaderViewTest {

    @Test
    public void bannersTurnAndReportTheirTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LikeHeaderView header = new LikeHeaderView(activity);
        activity.setContentView(header);
        BannerBean first = new BannerBean();
        first.setImg_url("http://banner.example/1.png");
        BannerBean second = new BannerBean();
        second.setImg_url("http://banner.example/2.png");
        List<BannerBean> tapped = new ArrayList<>();
        header.setOnHeaderViewClickListener(tapped::add);

        header.setSource(Arrays.asList(first, second));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) header.findViewById(R.id.banner_viewpager);
        int start = pager.getCurrentItem();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(start + 1, pager.getCurrentItem());

        // the pages kept around the one on show each report their own banner
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(pager.getChildCount(), tapped.size());
        assertTrue(tapped.contains(((start + 1) % 2 == 0) ? first : second));
        for (BannerBean banner : tapped) {
            assertTrue(banner == first || banner == second);
        }
    }
}
