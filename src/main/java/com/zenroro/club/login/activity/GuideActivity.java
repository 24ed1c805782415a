/*
 * Shows a swipeable introduction built from three full-size images and, from the last page, leaves
 * for either the home screen or the login screen. onCreate creates one ImageView per entry in
 * guideImages and gives the list to ContentPagerAdapter. onPageSelected shows the enter button
 * only on the final page, and onEnterClick chooses the next activity from the login state and then
 * finishes this one.
 */
package com.zenroro.club.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.adapter.ContentPagerAdapter;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.home.activity.HomeActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
	
	/**
	 * The page count comes from this array alone: onPageSelected and setCurrentPage take their
	 * bounds from its length.
	 */
	private static final int[] guideImages = 
		{R.drawable.guide1, 
		 R.drawable.guide2,
		 R.drawable.guide3
		 };
	
	private ViewPager viewPager;
	private ContentPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews ;
	
	private Button enterButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_layout);
		
		enterButton = (Button) findViewById(R.id.go_to_hall);
		
		pageViews = new ArrayList<View>();
		// One params object is shared by every page image.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < guideImages.length; i++) {
			ImageView v = new ImageView(this);
			v.setScaleType(ImageView.ScaleType.FIT_XY);
			v.setLayoutParams(params);
			int resId = guideImages[i];
			v.setImageResource(resId);
			pageViews.add(v);
		}
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		
		pagerAdapter = new ContentPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		enterButton.setOnClickListener(GuideClickListener.create(this));
	};
	
	/**
	 * A logged-in user goes straight to HomeActivity. Otherwise LoginActivity starts with
	 * from_start_to_login set to true, which makes it open home after login instead of returning a
	 * result.
	 */
	void onEnterClick(View v) {
		if (UserSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent();
			intent.setClass(this, HomeActivity.class);
			startActivity(intent);
			finish();
		}else {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("from_start_to_login", true);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// With three images, only index 2 shows the button, and indexes 0 and 1 hide it.
		if (arg0 == guideImages.length-1) {
			enterButton.setVisibility(View.VISIBLE);
		}else {
			enterButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The clicked view must carry an Integer tag. setCurrentPage ignores any index outside 0
		// to 2, such as -1 or 3.
		int currentIndex = (Integer)v.getTag();
		setCurrentPage(currentIndex);
	}
	
	private void setCurrentPage(int index){
		if (index < 0 || index >= guideImages.length) {
			return;
		}
		viewPager.setCurrentItem(index);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
