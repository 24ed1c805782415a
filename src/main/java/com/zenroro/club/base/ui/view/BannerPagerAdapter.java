/*
 * Supplies ViewPager pages for the rolling header, one full-size ImageView per page, built from
 * the header's banner list. With two or more banners it reports a huge page count and maps every
 * position onto the list by modulo, so paging forward never runs out. Each page gets its own click
 * listener holding that page's position.
 */
package com.zenroro.club.base.ui.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenroro.club.R;
import com.zenroro.club.utils.AppUtils;

class BannerPagerAdapter extends PagerAdapter {
    final RollHeaderView rollView;

    BannerPagerAdapter(RollHeaderView rollHeaderView) {
        super();
        rollView = rollHeaderView;
    }

    public int getCount() {
        if (rollView.banners == null || rollView.banners.size() <= 0) {
            return 0;
        }
        // A null or empty list gives 0 pages, and a single banner gives 1, so one banner never
        // scrolls endlessly.
        return rollView.banners.size() > 1 ? Integer.MAX_VALUE : rollView.banners.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        ImageView imageView = new ImageView(rollView.context);
        // The same position % size mapping as the click listener, so the image shown and the
        // banner reported on click come from the same index.
        AppUtils.loadImage(rollView.context,  rollView.banners.get(position % rollView.banners.size()).getImg_url(), R.drawable.default_hall_banner, imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT, so the image fills the page in both directions.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        imageView.setOnClickListener(new BannerItemClickListener(this, position));
        ((ViewPager) viewGroup).addView(imageView);
        return imageView;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        if (obj != null && (obj instanceof ImageView)) {
            ((ViewPager) viewGroup).removeView((ImageView) obj);
        }
    }
}
