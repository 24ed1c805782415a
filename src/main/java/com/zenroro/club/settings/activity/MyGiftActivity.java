/*
 * Shows received and sent gifts as two fragment pages in a HorizontalViewPager, under two text
 * tabs and a line view. Tapping a tab calls selectTab, which moves the pager and recolors the
 * tabs, and page changes are reported to MyGiftPageChangeListener. currentTab holds the selected
 * index, and lineWidth holds the line's width, set to a fifth of the screen width before the
 * listeners are bound.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.HorizontalViewPager;
import com.zenroro.club.settings.fragment.MyGetGiftFragment;
import com.zenroro.club.settings.fragment.MySendGiftFragment;
import com.zenroro.club.utils.Dimens;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends BaseActivity implements View.OnClickListener {
	public static int GET_TAB = 1;
	public static int SEND_TAB = 2;

	/**
	 * Starts at 0, the received tab, so selectTab(0) on first entry changes nothing.
	 */
	private int currentTab = 0;
	private RelativeLayout backLayout;
	private TextView titleText;
	private TextView getTab, sendTab;
	View lineView;
	int lineWidth;

	/**
	 * 礼物切换的列表
	 */
	private HorizontalViewPager viewPager;
	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_gift_layout);
		initViews();
		initLineWidth();
		bindListeners();
	}

	public void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(getString(R.string.my_gift));
		lineView = findViewById(R.id.my_gift_line_view);
		getTab = (TextView) findViewById(R.id.my_gift_get);
		sendTab = (TextView) findViewById(R.id.my_gift_send);

		viewPager = (HorizontalViewPager) findViewById(R.id.my_gift_list_viewpager);

		MyGetGiftFragment getFragment = new MyGetGiftFragment();
		MySendGiftFragment sendFragment = new MySendGiftFragment();

		// Index 0 is the received-gift fragment and index 1 the sent-gift one, matching the
		// indices onClick passes to selectTab.
		fragments.add(getFragment);
		fragments.add(sendFragment);
		viewPager.setAdapter(new MyGiftPagerAdapter (this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new MyGiftPageChangeListener (this));
	}

	private void bindListeners() {
		getTab.setOnClickListener(this);
		sendTab.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}
	/**
	 * 初始化线的长度
	 */
	private void initLineWidth() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
		// Float division, then truncation: a 1080 px screen gives 216, and 1082 px gives 216.4,
		// stored as 216.
		params.width = (int) (Dimens.screenWidth/5F);
		lineWidth = params.width;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back:
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			case R.id.my_gift_get:
				selectTab(0);
			break;

			case R.id.my_gift_send:
				selectTab(1);
			break;

			default:
				break;
		}
	}

	/**
	 * 选择
	 * @param index
	 */
	final void selectTab(int index) {
		// Example: on tab 0, tapping send calls selectTab(1). Because 0 differs from 1, the pager
		// moves to page 1, send turns black and get turns gray. Tapping send again does nothing.
		// Indices other than 0 or 1 move the pager but leave both colors as they were.
		if (currentTab != index) {
			currentTab = index;
			viewPager.setCurrentItem(index);
			if (currentTab == 0) {
				getTab.setTextColor(getResources().getColor(R.color.black));
				sendTab.setTextColor(getResources().getColor(R.color.gray_99));
			} else if (currentTab == 1) {
				sendTab.setTextColor(getResources().getColor(R.color.black));
				getTab.setTextColor(getResources().getColor(R.color.gray_99));
			}
		}
	}
}
