/*
 * Banner carousel: it inflates banner_layout, binds a BannerPagerAdapter built from this view to a
 * ViewPager, and keeps a PagePoint indicator in step. setSource replaces the banner list, resets
 * the indicator and starts auto-play. On the first load only, it also jumps to page
 * Integer.MAX_VALUE / 2. Page numbers map to banners by position modulo the list size. The
 * auto-play task is stopped while the user drags, restarted when the pager goes idle, and stopped
 * on detach.
 */
package com.zenroro.club.base.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenroro.club.R;
import com.zenroro.club.bean.BannerBean;
import com.zenroro.club.utils.Dimens;

import java.util.ArrayList;
import java.util.List;

public class RollHeaderView extends FrameLayout implements ViewPager.OnPageChangeListener {

	private final String tag = RollHeaderView.class.getSimpleName();
	Context context;
	private RelativeLayout contentLayout;
	// 头部图片部分
	ViewPager viewPager;
	private PagePoint pagePoint;
	/** Banner 图片适配器 */
	private BannerPagerAdapter adapter = null;
	BannerClickListener headerClickListener;
	// Header图片自动循环用Handler
	Handler handler = null;
	// Header图片自动循环任务
	private RollAutoPlayTask scrollTask = null;
	/** Banner 数据列表 */
	List<BannerBean> banners;

	private boolean firstLoad = true;

	public RollHeaderView(Context context) {
		this(context, null);
	}

	public RollHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RollHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initView();
		initAdapter();
		initListener();
	}

	private void initView() {
		View.inflate(context, R.layout.banner_layout, this);

		viewPager = (ViewPager) findViewById(R.id.banner_viewpager);
		pagePoint = (PagePoint) findViewById(R.id.banner_point);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_cn);
		// The pager height keeps a 1242:291 ratio to the screen width: 1080 * 291 / 1242 gives 253
		// px.
		viewPager.getLayoutParams().height = (int)((Dimens.screenWidth * 291/1242));
	}

	private void initAdapter() {
		scrollTask = new RollAutoPlayTask(this);
		handler = new Handler();
		adapter = new BannerPagerAdapter(this);
		banners = new ArrayList<BannerBean>();

		viewPager.setAdapter(adapter);
	}

	private void initListener() {
		// 设置 Banner 的滚动监听者
		viewPager.addOnPageChangeListener(this);
	}

	/**
	 * 设置头部图片的数据源
	 */
	public void setSource(List<BannerBean> sources) {
		// Copies the entries into the view's own list, so the caller's list can change afterwards
		// without affecting the pager.
		banners.clear();
		banners.addAll(sources);
		// 通知adapter改变
		adapter.notifyDataSetChanged();
		pagePoint.setPageCount(sources.size());
		pagePoint.setPointSelected(0);
		// The jump to the middle happens once, so later calls to setSource keep the current page.
		if (firstLoad) {
			firstLoad = false;
			// Starting mid-range leaves room to swipe both ways. With 5 banners, 1073741823 % 5 =
			// 3, so the indicator shows the fourth point.
			viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
		}

		startAutoScroll();
	}

	/** 设置Header View的状态 */
	public void setDisPlay(boolean display) {
		if (display)
			contentLayout.setVisibility(View.VISIBLE);
		else
			contentLayout.setVisibility(View.GONE);
	}

	public void setOnHeaderViewClickListener( BannerClickListener listener) {
		this.headerClickListener = listener;
	}
	
	public void startAutoScroll(){
		scrollTask.start();
	}

	public void stopAutoScroll(){
		scrollTask.stop();
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Maps the large pager position back to a banner index for the indicator.
		pagePoint.setPointSelected(position % banners.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Auto-play pauses while a finger drags and resumes at idle. The settling state leaves it
		// unchanged.
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			scrollTask.start();
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			scrollTask.stop();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping here keeps the task from running after the view leaves the window.
		stopAutoScroll();
	}

}
