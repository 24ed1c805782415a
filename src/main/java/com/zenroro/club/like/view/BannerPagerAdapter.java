/*
 * Pager adapter for the header's banner carousel. It reads the banner list from the shared
 * LikeHeaderView and builds one full-size, center-cropped ImageView per page. Each page gets a
 * BannerItemClickListener that reports the tapped banner. With more than one banner the page count
 * is Integer.MAX_VALUE, and positions here and in the click listener are reduced modulo the list
 * size, so the pager appears to loop.
 */
package com.zenroro.club.like.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenroro.club.R;
import com.zenroro.club.utils.AppUtils;

class BannerPagerAdapter extends PagerAdapter {

    final LikeHeaderView header;

    BannerPagerAdapter(LikeHeaderView header) {
        this.header = header;
    }

    @Override
    public int getCount() {
        // More than one banner scrolls endlessly
        if (header.banners != null && header.banners.size() > 0) {
            if (header.banners.size() > 1) {
                // This gives an endless count; each position is later wrapped by modulo into the
                // real list.
                return Integer.MAX_VALUE;
            } else {
                return header.banners.size();
            }
        }
        // A null or empty list gives zero pages, so no page is built and the modulo below is not
        // reached with a zero size.
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the ImageView itself, which is the object instantiateItem
        // returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(header.context);
        // For example, position 5 with 2 banners loads banner 1; the default banner drawable is
        // passed to the loader along with the URL.
        AppUtils.loadImage(header.context, header.banners.get(position % header.banners.size()).getImg_url(), R.drawable.default_hall_banner, imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new BannerItemClickListener(this, position));
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only ImageView pages are removed from the pager; null and other objects are ignored.
        if (object == null)
            return;
        if (object instanceof ImageView) {
            ImageView imageView = (ImageView) object;
            ((ViewPager) container).removeView(imageView);
        }
    }
}
