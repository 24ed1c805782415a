/*
 * Backs a ViewPager with a ready-made list of views: a null list gives zero pages. Pages are
 * attached when ViewPager asks for them and removed when destroyed, so the views outlive their
 * pages.
 */
package com.zenroro.club.base.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over a fixed list of views: page i shows views.get(i).
 */
public class ContentPagerAdapter extends PagerAdapter {
	private final List<? extends View> views;

	public ContentPagerAdapter(List<? extends View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the view itself, so identity is the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = views.get(position);
		// addView throws if the child already has a parent, so a view still attached elsewhere is
		// detached first.
		if (v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
