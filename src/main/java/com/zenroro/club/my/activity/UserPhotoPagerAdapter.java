/*
 * Pages through UserInfoActivity.pagerPhotos in a ViewPager. Each page is a new ImageView that
 * Glide loads from the photo's image URL. instantiateItem adds that view to the pager and returns
 * it as the page key. destroyItem removes it, and isViewFromObject matches by identity.
 */
package com.zenroro.club.my.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;

class UserPhotoPagerAdapter extends PagerAdapter {
    final UserInfoActivity activity;

    UserPhotoPagerAdapter(UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        // Only ImageViews are removed, matching the only page type instantiateItem creates.
        if(obj == null || !(obj instanceof ImageView))
        {
            return;
        } else
        {
            ((ViewPager)viewgroup).removeView((ImageView)obj);
            return;
        }
    }

    @Override
    public int getCount() {
        // Reads the activity's list live, so the page count follows it after notifyDataSetChanged.
        return activity.pagerPhotos.size();
    }

    // POSITION_NONE: pages are recreated whenever the data set changes
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        ImageView imageview = new ImageView(activity);
        // The pager asks only for positions below getCount, so i % size equals i. Source images
        // are cached on disk, and a white placeholder shows while loading.
        Glide.with(activity).load(((ToUserRoomInfoResponse.photos)activity.pagerPhotos.get(i % activity.pagerPhotos.size())).getImg_url()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.white).centerCrop().into(imageview);
        imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        imageview.setOnClickListener(new NoOpClickListener(this));
        ((ViewPager)viewgroup).addView(imageview);
        return imageview;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because the page key is the view itself.
        return view == obj;
    }
}
