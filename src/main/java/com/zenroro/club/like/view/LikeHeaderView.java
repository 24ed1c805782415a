/*
 * Shows a banner carousel: it inflates a layout holding a ViewPager and a page-dot indicator,
 * attaches a BannerPagerAdapter built from this view, and lets BannerAutoScroller drive page
 * changes through the package-visible viewPager, banners and handler fields. setSource replaces
 * the list and refreshes the adapter and indicator. On first load it jumps to the middle of the
 * integer range, so paging can go far in both directions. Dragging pauses auto scrolling,
 * returning to idle resumes it, and detaching stops it.
 */
package com.zenroro.club.like.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.PagePoint;
import com.zenroro.club.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class LikeHeaderView extends FrameLayout implements ViewPager.OnPageChangeListener{
	private final String className = LikeHeaderView.class.getSimpleName();

	ViewPager viewPager;
	private PagePoint pointIndicator;// 轮播条标志物
	private RelativeLayout container;// 轮播条容器

	// 数据适配器
	private BannerPagerAdapter adapter = null;// 轮播条数据提供器
	List<BannerBean> banners;// 广告位集合
	Handler handler = null;// 自动滚动柄
	private BannerAutoScroller autoScroller = null;// 轮播条滚动辅助对象
	private boolean firstLoad = true;// 标志初始广告位
	BannerClickListener clickListener;// 广告位点击事件

	Context context;

	public LikeHeaderView(Context context) {
		this(context, null);
	}

	public LikeHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LikeHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
		initData();
		bindListeners();

	}

	// 初始化控件
	private void initViews() {
		View.inflate(context, R.layout.banner_layout, this);

		viewPager = (ViewPager) findViewById(R.id.banner_viewpager);
		pointIndicator = (PagePoint) findViewById(R.id.banner_point);
		container = (RelativeLayout) findViewById(R.id.rl_cn);

		//容器的宽度设置为屏幕宽度，高度设置为屏幕高度的一半
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		// getContext() must be an Activity here or the cast fails; the pager's existing params
		// object is changed in place to screen width by half the screen height.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);	//获取屏幕尺寸
		params.width = dm.widthPixels;
		params.height = dm.heightPixels/2;

	}

	// 初始化数据
	private void initData() {
		// The scroller reads handler and banners only when started, but both must exist before
		// setSource calls startAutoScroll.
		autoScroller = new BannerAutoScroller(LikeHeaderView.this);

		handler = new Handler();
		adapter = new BannerPagerAdapter(LikeHeaderView.this);
		banners = new ArrayList<BannerBean>();
		viewPager.setAdapter(adapter);
	}

	// 为控件设置监听
	private void bindListeners() {
		viewPager.addOnPageChangeListener(this);
	}

	// 设置轮播条的图片
	public void setSource(List<BannerBean> banners) {
		// Copies into the view's own list, so later changes to the caller's list are not seen
		// until setSource runs again.
		this.banners.clear();
		this.banners.addAll(banners);
		adapter.notifyDataSetChanged();
		pointIndicator.setPageCount(banners.size());//指标点个数
		pointIndicator.setPointSelected(0);
		if (firstLoad) {
			firstLoad = false;
			// Integer.MAX_VALUE / 2 is 1073741823; with three banners that is 0 modulo 3, matching
			// the first indicator dot.
			viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
		}
		startAutoScroll();
	}

	// 是否显示轮播广告位
	public void setDisPlay(boolean isDisPlay) {
		if (isDisPlay) {
			container.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.GONE);
		}
	}

	// 设置广告位点击事件
	public void setOnHeaderViewClickListener(BannerClickListener listener) {
		this.clickListener = listener;
	}

	// 启动自动滚动
	public void startAutoScroll() {
		autoScroller.start();
	}

	// 停止自动滚动
	public void stopAutoScroll() {
		autoScroller.stop();
	}

	/**
	 * 监听viewPager选择事件
	 */
	@Override
	public void onPageSelected(int position) {
		// Maps the pager position back to a banner index; position 1073741824 with three banners
		// selects dot 1.
		pointIndicator.setPointSelected(position % banners.size());
	}

	/**
	 * 空闲时恢复自动滚动，拖动时暂停
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		// idle通常触发（不触摸）
		case ViewPager.SCROLL_STATE_IDLE:
			// start is a no-op while already scheduled, so repeated idle events don't stack posts.
			autoScroller.start();
			break;

		case ViewPager.SCROLL_STATE_DRAGGING:
			autoScroller.stop();
			break;

		case ViewPager.SCROLL_STATE_SETTLING:
			break;
 
		default:

			break;
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoScroll();
	}
}
