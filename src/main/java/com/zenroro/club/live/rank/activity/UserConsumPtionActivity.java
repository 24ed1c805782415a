/*
 * Shows a history page and a week page in a ViewPager, each pairing a pull-to-refresh ListView
 * with an empty view, and a bottom bar holding the user's avatar, score and rank. Tab clicks and
 * swipes both go through the pager, so switchTab updates the tab colors and currentTab and then
 * reloads. Every load posts to the same consume_rank endpoint, and ConsumRankResponseHandler fills
 * whichever page currentTab names when the reply comes back. Dragging either list hides the bottom
 * bar by animation, and the bar returns when the list goes idle.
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
import com.zenroro.club.live.rank.adapter.RankListAdapter;
import com.zenroro.club.live.rank.adapter.TodayRankAdapter;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserConsumPtionActivity extends BaseActivity implements View.OnClickListener, PullToRefreshListener, LoadMoreListener{
	private Resources resources;
	private RelativeLayout backLayout;
	private TextView titleText;
	private ViewPager viewPager;
	private LayoutInflater inflater;
	private LinearLayout todayTab;
	private LinearLayout weekTab;
	private ListView todayListView;
	private ListView weekListView;
	private RankListAdapter weekAdapter;
	/**
	 * Index of the selected page, 0 or 1; the response handler reads it to decide which list and
	 * labels a reply updates.
	 */
	int currentTab = 0;
	private TextView[] tabTexts = new TextView[2];
	PullToRefreshView todayRefreshView;
	PullToRefreshView weekRefreshView;
	TextView tabLine;
	/**
	 * Indicator width in pixels, one sixth of the screen width, set in initViewPager and used by
	 * ConsumPageChangeListener to place the line.
	 */
	int tabWidth;
	ImageView myUserImage;
	TextView myScoreText;
	TextView myRankText;
	CouponBean.MyCoupon myRank;
	TextView myTitleText;
	private RelativeLayout todayEmptyView;
	private RelativeLayout weekEmptyView;
	private AnimatorSet showAnimatorSet;
	private AnimatorSet hideAnimatorSet;
	private RelativeLayout couponBottomLayout;
	/**
	 * Each list keeps its identity for the activity's lifetime: showHistoryList and showWeekList
	 * clear and refill it in place, so the adapter built once over it sees new rows on
	 * notifyDataSetChanged.
	 */
	private List<CouponBean.CouponClass> historyList = new ArrayList<CouponBean.CouponClass>();
	private List<CouponBean.CouponClass> weekList = new ArrayList<CouponBean.CouponClass>();
	private TodayRankAdapter historyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumption_layout);
		inflater = LayoutInflater.from(this);
		resources = getResources();
		// initViews must run first, because initViewPager reads tabLine and viewPager, which are
		// looked up there.
		initViews();
		initViewPager();
		loadRankData(true);
	}
	public void initViews(){
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.usercenter_couson);
		backLayout.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.usercenterstar_viewpager);
		tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
		tabTexts[0] = (TextView) findViewById(R.id.todaycoupon_text);
		tabTexts[1] = (TextView) findViewById(R.id.week_text);
		todayTab = (LinearLayout) findViewById(R.id.today);
		weekTab = (LinearLayout) findViewById(R.id.week);
		todayTab.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		myUserImage = (ImageView) findViewById(R.id.myuserimg);
		myScoreText = (TextView) findViewById(R.id.myuserstarnumber);
		myRankText = (TextView) findViewById(R.id.myuserstar);
		couponBottomLayout = (RelativeLayout) findViewById(R.id.mycouponbottom);
		myTitleText = (TextView) findViewById(R.id.myuserstartitle);
		myTitleText.setText("我今日消费");
	}
	public void initViewPager(){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
		// For a screen width of 1080 this gives 180, and the indicator's left margin is then set
		// in multiples of it as pages scroll.
		lp.width = (int) (Dimens.screenWidth / 6f);
		tabWidth = lp.width;
		ArrayList<View> views = new ArrayList<View>();
		// Both pages inflate the same layout, so the ids are looked up inside each inflated page
		// rather than through the activity.
		LinearLayout todayLayout = (LinearLayout) inflater.inflate(R.layout.todayranking_layout, null);
		views.add(todayLayout);
		todayListView = (ListView) todayLayout.findViewById(R.id.todaylist);
		todayEmptyView = (RelativeLayout) todayLayout.findViewById(R.id.todaynotcontentinfo);
		todayListView.setOnScrollListener(todayScrollListener);
		todayRefreshView = (PullToRefreshView) todayLayout.findViewById(R.id.today_refresh_view);
		todayRefreshView.setOnHeaderRefreshListener(this);
		todayRefreshView.setOnSetTipsTextListener(this);
		LinearLayout weekLayout = (LinearLayout) inflater.inflate(R.layout.todayranking_layout, null);
		views.add(weekLayout);
		weekListView = (ListView) weekLayout.findViewById(R.id.todaylist);
		weekEmptyView = (RelativeLayout) weekLayout.findViewById(R.id.todaynotcontentinfo);
		weekListView.setOnScrollListener(weekScrollListener);
		weekRefreshView = (PullToRefreshView) weekLayout.findViewById(R.id.today_refresh_view);
		weekRefreshView.setOnHeaderRefreshListener(this);
		weekRefreshView.setOnSetTipsTextListener(this);
		// The order in which views were added fixes the indices: 0 is the history page and 1 is
		// the week page, matching currentTab.
		viewPager.setAdapter(new ContentPagerAdapter(views));
		viewPager.setOnPageChangeListener(new ConsumPageChangeListener(this));
		viewPager.setCurrentItem(0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.today:
			// A tab click only moves the pager; the resulting onPageSelected calls switchTab,
			// which changes the state.
			viewPager.setCurrentItem(0);
			break;
		case R.id.week:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	void switchTab(int index){
		// Selecting the page that is already current does nothing, so no duplicate request is
		// sent.
		if (index != currentTab) {
			tabTexts[currentTab].setTextColor(resources.getColor(R.color.gray_99));
			currentTab = index;
			tabTexts[currentTab].setTextColor(resources.getColor(R.color.black));
			if (currentTab == 0) {
				loadRankData(true);
			}else if (currentTab == 1) {
				loadRankData(true);
			}
		}
	}
	public void loadRankData(boolean showProgress) {
		if (showProgress) {
			showLoading();
		}
		// The request does not name the page; the handler picks history or week data from the
		// reply using currentTab.
		HashMap<String, String> params = AppUtils.getUserParams();
		ApiClient.post(ServerConfig.buildUrl("/rank/consume_rank"), new RequestParams(params), new ConsumRankResponseHandler(this, CouponBean.class, showProgress));
	}
	public void showHistoryList(CouponBean.Coupon mycoupon) {
		List<CouponBean.CouponClass> newHistoryList = mycoupon.getHistoryList();
		// A null list leaves the page untouched; an empty list hides the ListView and shows the
		// empty view.
		if (newHistoryList != null) {
			historyList.clear();
			historyList.addAll(newHistoryList);
			if (historyList.size() > 0) {
				todayListView.setVisibility(View.VISIBLE);
				todayEmptyView.setVisibility(View.GONE);
				// The adapter is created on the first non-empty result and reused afterwards,
				// since it already wraps historyList.
				if (historyAdapter == null) {
					historyAdapter = new TodayRankAdapter(historyList,this);
					todayListView.setAdapter(historyAdapter);
				}
				historyAdapter.notifyDataSetChanged();
			}else {
				todayListView.setVisibility(View.GONE);
				todayEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void showWeekList(CouponBean.Coupon mycoupon) {
		List<CouponBean.CouponClass> newWeekList = mycoupon.getWeekList();
		// Same handling as showHistoryList, for the week list, its RankListAdapter and the second
		// page.
		if (newWeekList != null) {
			weekList.clear();
			weekList.addAll(newWeekList);
			if (weekList.size() > 0) {
				weekListView.setVisibility(View.VISIBLE);
				weekEmptyView.setVisibility(View.GONE);
				if (weekAdapter == null) {
					weekAdapter = new RankListAdapter(weekList,this);
					weekListView.setAdapter(weekAdapter);
				}
				weekAdapter.notifyDataSetChanged();
			}else {
				weekListView.setVisibility(View.GONE);
				weekEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// Updates the pull header tip of the current page with the last refresh time
	@Override
	public void onLoadMore() {
		if (currentTab == 0) {
			todayRefreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
		}else {
			weekRefreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
		}
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		// A pull-down refresh reloads the current page, and the handler stops the refresh view
		// when the reply or failure arrives.
		loadRankData(true);
	}
	/**
	 * Both listeners are built during field initialization, before onCreate; they only store the
	 * activity, so nothing is called on it yet.
	 */
	AbsListView.OnScrollListener todayScrollListener = new ConsumHistoryScrollListener(this);

	AbsListView.OnScrollListener weekScrollListener = new ConsumWeekScrollListener(this);

	final void hideTabBar() {

		// A running show animation is cancelled first, so the two never drive translationY at the
		// same time.
		if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
			showAnimatorSet.cancel();
		}

		if (showAnimatorSet == null || !showAnimatorSet.isRunning()) {

			hideAnimatorSet = new AnimatorSet();
			List<Animator> animators = new ArrayList<Animator>();

			if (couponBottomLayout != null) {
				// The animation starts from the current offset, so a cancelled show continues
				// without a jump, and moves the bar down by its own height.
				animators.add(ObjectAnimator.ofFloat(couponBottomLayout, "translationY", couponBottomLayout.getTranslationY(),
						couponBottomLayout.getHeight()));
			}
			// Hiding takes 300 ms and showing takes 500 ms; if couponBottomLayout is null, the set
			// plays with no animators.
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

			if (couponBottomLayout != null) {
				// Returns the bar to an offset of 0, its laid-out position, from wherever a
				// cancelled hide left it.
				animators.add(ObjectAnimator.ofFloat(couponBottomLayout, "translationY", couponBottomLayout.getTranslationY(),
						0));
			}
			showAnimatorSet.setDuration(500);
			showAnimatorSet.playTogether(animators);
			showAnimatorSet.start();
		}
	}
}
