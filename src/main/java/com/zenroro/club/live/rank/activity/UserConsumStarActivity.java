/*
 * Star-rank counterpart of the consumption screen: a ViewPager holds a history page and a week
 * page, each a pull-to-refresh list with an empty view, plus a bottom bar with the user's avatar,
 * score and rank. Tabs and swipes both go through the pager to switchTab, which recolors the tabs,
 * updates currentTab and reloads from week_star_rank. StarRankResponseHandler then fills the page
 * that currentTab names, while list scrolling hides and shows the bottom bar.
 */
package com.zenroro.club.live.rank.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.adapter.ContentPagerAdapter;
import com.zenroro.club.base.ui.view.LoadMoreListener;
import com.zenroro.club.base.ui.view.PullToRefreshListener;
import com.zenroro.club.base.ui.view.PullToRefreshView;
import com.zenroro.club.bean.CouponBean;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.rank.adapter.StarHistoryAdapter;
import com.zenroro.club.live.rank.adapter.StarWeekAdapter;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserConsumStarActivity extends BaseActivity implements View.OnClickListener,PullToRefreshListener,LoadMoreListener{
	private Resources resources;
	private RelativeLayout backLayout;
	private TextView titleText;
	private ViewPager viewPager;
	private LayoutInflater inflater;
	private LinearLayout totalTab;
	private LinearLayout weekTab;
	private ListView historyListView;
	private StarHistoryAdapter historyAdapter;
	private ListView weekListView;
	private StarWeekAdapter weekAdapter;
	/**
	 * 0 for the history page and 1 for the week page; StarRankResponseHandler reads it when a
	 * reply arrives.
	 */
	int currentTab = 0;
	private TextView[] tabTexts = new TextView[2];
	PullToRefreshView weekRefreshView;
	PullToRefreshView historyRefreshView;
	TextView tabLine;
	/**
	 * Indicator width in pixels, one sixth of the screen width, set in initViewPager.
	 */
	int tabWidth;
	ImageView myUserImage;
	TextView myScoreText;
	TextView myRankText;
	/**
	 * Set by the handler only when a reply includes user rank data.
	 */
	CouponBean.MyCoupon myRank;
	private RelativeLayout historyEmptyView;
	private RelativeLayout weekEmptyView;
	private AnimatorSet showAnimatorSet;
	private AnimatorSet hideAnimatorSet;
	private RelativeLayout bottomCouponLayout;
	/**
	 * These start as empty lists, but showHistoryList and showWeekList replace them with each
	 * reply's lists, which may be null.
	 */
	private List<CouponBean.CouponClass> historyList = new ArrayList<CouponBean.CouponClass>();
	private List<CouponBean.CouponClass> weekList = new ArrayList<CouponBean.CouponClass>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_layout);
		inflater = LayoutInflater.from(this);
		resources = getResources();
		// initViews must come first, because initViewPager uses tabLine and viewPager, which are
		// found there.
		initViews();
		initViewPager();
		loadRankData(true);
	}
	public void initViews(){
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.usercenter_star);
		backLayout.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.usercenterstar_viewpager);
		tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
		tabTexts[0] = (TextView) findViewById(R.id.totallist_text);
		tabTexts[1] = (TextView) findViewById(R.id.sensation3_text);
		totalTab = (LinearLayout) findViewById(R.id.totallist);
		weekTab = (LinearLayout) findViewById(R.id.sensation3);
		totalTab.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		myUserImage = (ImageView) findViewById(R.id.myuserimg);
		myScoreText = (TextView) findViewById(R.id.myuserstarnumber);
		myRankText = (TextView) findViewById(R.id.myuserstar);
		// No title label is looked up here, since the star handler sets only the avatar, score and
		// rank.
		bottomCouponLayout = (RelativeLayout) findViewById(R.id.mycouponbottom);
	}
	public void initViewPager(){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
		// For a screen width of 1080 this gives 180, the unit the indicator margin is computed
		// from.
		lp.width = (int) (Dimens.screenWidth / 6f);
		tabWidth = lp.width;
		ArrayList<View> views = new ArrayList<View>();
		// Both pages come from the same layout, so the ids are resolved inside each inflated page.
		LinearLayout totalLayout = (LinearLayout) inflater.inflate(R.layout.startranking_layout, null);
		views.add(totalLayout);
		historyListView = (ListView) totalLayout.findViewById(R.id.startlist);
		historyEmptyView = (RelativeLayout) totalLayout.findViewById(R.id.startnotcontentinfo);
		historyListView.setOnScrollListener(historyScrollListener);
		historyRefreshView = (PullToRefreshView) totalLayout.findViewById(R.id.start_refresh_view);
		historyRefreshView.setOnHeaderRefreshListener(this);
		historyRefreshView.setOnSetTipsTextListener(this);
		LinearLayout weekLayout = (LinearLayout) inflater.inflate(R.layout.startranking_layout, null);
		views.add(weekLayout);
		weekListView = (ListView) weekLayout.findViewById(R.id.startlist);
		weekEmptyView = (RelativeLayout) weekLayout.findViewById(R.id.startnotcontentinfo);
		weekListView.setOnScrollListener(weekScrollListener);
		weekRefreshView = (PullToRefreshView) weekLayout.findViewById(R.id.start_refresh_view);
		weekRefreshView.setOnHeaderRefreshListener(this);
		weekRefreshView.setOnSetTipsTextListener(this);
		// The order in which views were added sets the page indices: the first page is 0 and the
		// week page is 1.
		viewPager.setAdapter(new ContentPagerAdapter(views));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Swipes and tab clicks both arrive here, so switchTab is the only place in this
				// class where currentTab changes.
				switchTab(position);
			}
			
			// Slides the tab indicator along with the page
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
				// Pages are three indicator widths apart: with tabWidth 180, page 0 gives 180,
				// page 1 gives 720, and a drag halfway from page 0 gives 180 + 270 = 450.
				lp.leftMargin = (int) (tabWidth + (tabWidth * arg0 * 3) + (tabWidth * 3 * arg1));
				tabLine.setLayoutParams(lp);
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		viewPager.setCurrentItem(0);
	}
	void switchTab(int index){
		// Selecting the page that is already current does nothing, so no duplicate request is
		// sent.
		if (index != currentTab) {
			tabTexts[currentTab].setTextColor(resources.getColor(R.color.gray_99));
			currentTab = index;
			tabTexts[currentTab].setTextColor(resources.getColor(R.color.black));
			// Both branches reload; the handler chooses history or week data from the reply by
			// currentTab.
			if (currentTab == 0) {
				loadRankData(true);
			}else if (currentTab == 1) {
				loadRankData(true);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.totallist:
			// A tab click only moves the pager; onPageSelected then calls switchTab.
			viewPager.setCurrentItem(0);
			break;
		case R.id.sensation3:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	public void loadRankData(boolean showProgress){
		if (showProgress) {
			showLoading();
		}
		HashMap<String, String> params = AppUtils.getUserParams();
		// Only the user parameters are sent, so the request does not name the page; the handler
		// applies the reply to whichever page is current when it returns.
		ApiClient.post(ServerConfig.buildUrl("/rank/week_star_rank"), new RequestParams(params), new StarRankResponseHandler(this, CouponBean.class, showProgress));
	}
	/**
	 * Unlike the consumption screen, a null list here also shows the empty view. The adapter is
	 * created anew for each non-empty result.
	 */
	public void showHistoryList(CouponBean.Coupon mycoupon) {
		// The reply's list replaces the field, so the adapter is built over that list rather than
		// over a kept copy.
		historyList = mycoupon.getHistoryList();
		if (historyList != null) {
			if (historyList.size() > 0 ) {
				historyListView.setVisibility(View.VISIBLE);
				historyEmptyView.setVisibility(View.GONE);
				historyAdapter = new StarHistoryAdapter(historyList,this);
				historyListView.setAdapter(historyAdapter);
				historyAdapter.notifyDataSetChanged();
			}else {
				historyListView.setVisibility(View.GONE);
				historyEmptyView.setVisibility(View.VISIBLE);
			}
		}else {
			historyListView.setVisibility(View.GONE);
			historyEmptyView.setVisibility(View.VISIBLE);
		}
	}

	public void showWeekList(CouponBean.Coupon mycoupon) {
		// Works like the history page, except that a null week list leaves the page as it was.
		weekList = mycoupon.getWeekList();
		if (weekList != null) {
			if (weekList.size() > 0) {
				weekListView.setVisibility(View.VISIBLE);
				weekEmptyView.setVisibility(View.GONE);
				// A new adapter is set for every non-empty reply and is bound to the newly
				// received list.
				weekAdapter = new StarWeekAdapter(weekList,this);
				weekListView.setAdapter(weekAdapter);
				weekAdapter.notifyDataSetChanged();
			}else {
				weekListView.setVisibility(View.GONE);
				weekEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	final void hideTabBar() {
		// Cancelling a running show first keeps the two animations from driving translationY at
		// once.
		if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
			showAnimatorSet.cancel();
		}

		if (showAnimatorSet == null || !showAnimatorSet.isRunning()) {
			hideAnimatorSet = new AnimatorSet();
			List<Animator> animators = new ArrayList<Animator>();
			if (bottomCouponLayout != null) {
				// The animation starts from the current offset, so a cut-off show continues
				// without a jump, and moves the bar down by its own height.
				animators.add(ObjectAnimator.ofFloat(bottomCouponLayout, "translationY", bottomCouponLayout.getTranslationY(),
						bottomCouponLayout.getHeight()));
			}
			// Hiding takes 300 ms and showing takes 500 ms; a null bar gives an empty set.
			hideAnimatorSet.setDuration(300);
			hideAnimatorSet.playTogether(animators);
			hideAnimatorSet.start();
		}
	}

	final void showTabBar() {

		if (hideAnimatorSet != null && hideAnimatorSet.isRunning()) {
			hideAnimatorSet.cancel();
		}

		if (hideAnimatorSet == null || !hideAnimatorSet.isRunning()) {
			showAnimatorSet = new AnimatorSet();
			List<Animator> animators = new ArrayList<Animator>();
			if (bottomCouponLayout != null) {
				// Returns the bar to an offset of 0, its laid-out position.
				animators.add(ObjectAnimator.ofFloat(bottomCouponLayout, "translationY", bottomCouponLayout.getTranslationY(),
						0));
			}
			showAnimatorSet.setDuration(500);
			showAnimatorSet.playTogether(animators);
			showAnimatorSet.start();
		}
	}
	/**
	 * Both listeners are created during field initialization, before onCreate, and are attached to
	 * the lists in initViewPager.
	 */
	AbsListView.OnScrollListener weekScrollListener = new UserConsumStarScrollListener(this);
	AbsListView.OnScrollListener historyScrollListener = new StarHistoryScrollListener(this);
	// Updates the pull header tip of the current page with the last refresh time
	@Override
	public void onLoadMore() {
		if (currentTab == 0) {
			historyRefreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
		}else {
			weekRefreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
		}
	}
	@Override
	public void onRefresh(PullToRefreshView view) {
		// A pull-down refresh reloads the current page with the loading indicator shown.
		loadRankData(true);
	}
}
