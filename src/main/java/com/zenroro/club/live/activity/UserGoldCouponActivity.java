/*
 * Shows a room's coupon ranking on two pager pages, a weekly list and an all-time history list,
 * for the room in the "roomid" extra. onCreate builds the title bar and tabs, initPager inflates
 * both pages, and loadRank posts one ranking request through CouponCallback. showWeekCoupons and
 * showHistoryCoupons take a parsed CouponBean.Coupon and refill their pages in place. currentTab
 * tracks the selected page for tab colours and for which refresh header onLoadMore updates.
 * hideBottomBar and showBottomBar slide the bottom bar, each cancelling the other's running
 * animation first.
 */
package com.zenroro.club.live.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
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
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.adapter.CouponHistoryAdapter;
import com.zenroro.club.live.adapter.CouponWeekAdapter;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserGoldCouponActivity extends BaseActivity implements View.OnClickListener, PullToRefreshListener,
		LoadMoreListener {

	private AnimatorSet hideAnimator;
	private AnimatorSet showAnimator;
	private RelativeLayout backLayout;
	private TextView titleView;
	private ViewPager viewPager;
	private RelativeLayout weekEmptyLayout;
	private RelativeLayout allEmptyLayout;
	/**
	 * Underline under the tabs; initPager sets its width to one sixth of the screen width.
	 */
	TextView tabLine;
	/**
	 * Cached tabLine width, for example 180 when Dimens.screenWidth is 1080.
	 */
	int tabLineWidth;
	PullToRefreshView weekRefreshView;
	PullToRefreshView allRefreshView;
	private LayoutInflater inflater;
	private Resources resources;
	private ListView weekListView;
	private ListView allListView;
	private LinearLayout weekTab;
	private LinearLayout allTab;
	/**
	 * Index into tabTexts of the selected tab: 0 is the weekly page and 1 the history page.
	 */
	int currentTab = 0;
	private CouponHistoryAdapter historyAdapter;
	private CouponWeekAdapter weekAdapter;
	private TextView[] tabTexts = new TextView[2];
	/**
	 * The adapters wrap these lists once created, so they are cleared and refilled but never
	 * reassigned.
	 */
	private List<CouponBean.CouponClass> weekList = new ArrayList<CouponBean.CouponClass>();
	private List<CouponBean.CouponClass> historyList = new ArrayList<CouponBean.CouponClass>();
	private int roomId;
	CouponBean.MyCoupon myCoupon;
	TextView myCouponNumber;
	ImageView myAvatar;
	TextView myCouponText;
	private RelativeLayout bottomLayout;

	/**
	 * Created during construction, before any view exists; initPager attaches them to the two
	 * lists.
	 */
	AbsListView.OnScrollListener allScrollListener = new CouponListScrollListener(this);
	
	AbsListView.OnScrollListener weekScrollListener = new CouponGridScrollListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goldcoupon_layout);
		this.inflater = LayoutInflater.from(this);
		this.resources = getResources();
		// A missing extra gives room id 0, which is then used for both the bottom-bar check and
		// the request.
		this.roomId = getIntent().getIntExtra("roomid", 0);
		initViews();
		initPager();
		loadRank(false,roomId);
		
	}

	public void initViews(){
		
		this.backLayout = (RelativeLayout) findViewById(R.id.top_back);
		this.titleView = (TextView) findViewById(R.id.top_title);
		this.titleView.setText(getString(R.string.usercenter_goldcoupon));
		this.backLayout.setOnClickListener(this);
		this.viewPager = (ViewPager) findViewById(R.id.usercentercoupon_viewpager);
		this.tabLine = (TextView) findViewById(R.id.usercenter_tab_line);
		this.tabTexts[0] = (TextView) findViewById(R.id.weekcoupon_text);
		this.tabTexts[1] = (TextView) findViewById(R.id.totalcoupon_text);
		this.weekTab = (LinearLayout) findViewById(R.id.weekcoupon);
		this.allTab = (LinearLayout) findViewById(R.id.totalcoupon);

		this.weekTab.setOnClickListener(this);
		this.allTab.setOnClickListener(this);
		
		myAvatar = (ImageView) findViewById(R.id.myuserimg);
		myCouponNumber = (TextView) findViewById(R.id.myusercouponnumber);
		myCouponText = (TextView) findViewById(R.id.myusercoupon);
		bottomLayout = (RelativeLayout)findViewById(R.id.mycouponbottom);
		// The bottom bar is hidden when the room id equals UserSession's uid and shown for any
		// other room.
		if(roomId == UserSession.getInstance().getUid()){
			bottomLayout.setVisibility(View.GONE);
		}else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.weekcoupon:
				this.viewPager.setCurrentItem(0);
				break;
			case R.id.totalcoupon:
				this.viewPager.setCurrentItem(1);
				break;
			case R.id.top_back:
				finish();
				break;
			default:
				break;
		}
	}
	

	public void initPager() {
		RelativeLayout.LayoutParams _params = (RelativeLayout.LayoutParams) this.tabLine.getLayoutParams();
		// The float division truncates when cast back to int: a screenWidth of 1080 gives 180, and
		// 1000 gives 166.
		_params.width = (int) (Dimens.screenWidth / (float) 6);
		this.tabLineWidth = _params.width;
		ArrayList<View> views = new ArrayList<View>();
		LinearLayout week = (LinearLayout) inflater.inflate(R.layout.weekcoupon_layout, null);
		views.add(week);
		weekListView = (ListView)week.findViewById(R.id.weekcouponlist);
		weekListView.setOnScrollListener(weekScrollListener);
		this.weekEmptyLayout = (RelativeLayout) week.findViewById(R.id.weeknotcontentinfo);
		this.weekRefreshView = (PullToRefreshView) week.findViewById(R.id.weekhall_refresh_view);
		this.weekRefreshView.setOnHeaderRefreshListener(this);
		this.weekRefreshView.setOnSetTipsTextListener(this);

		LinearLayout total = (LinearLayout) inflater.inflate(R.layout.allcoupon_layout, null);
		views.add(total);
		allListView = (ListView)total.findViewById(R.id.allcouponlist);
		allListView.setOnScrollListener(allScrollListener);
		this.allEmptyLayout = (RelativeLayout) total.findViewById(R.id.allnotcontentinfo);
		this.allRefreshView = (PullToRefreshView) total.findViewById(R.id.allhall_refresh_view);
		this.allRefreshView.setOnHeaderRefreshListener(this);
		this.allRefreshView.setOnSetTipsTextListener(this);
		PagerAdapter adapter = new ContentPagerAdapter(views);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));
		// Page 0 is the weekly list and page 1 the history list, matching the indexes used in
		// onClick and switchTab.
		this.viewPager.setCurrentItem(0);
	}

	/**
	 * Reselecting the current tab does nothing. Otherwise the old tab turns gray and the new one
	 * black, and either tab reloads the room ranking without a progress dialog. i must be 0 or 1,
	 * because tabTexts has two entries.
	 */
	void switchTab(int i) {
		if (i != this.currentTab) {
			this.tabTexts[this.currentTab].setTextColor(resources.getColor(R.color.gray_99));
			this.currentTab = i;
			this.tabTexts[this.currentTab].setTextColor(resources.getColor(R.color.black));
			if(i==0){
				loadRank(false,roomId);
			}else if(i == 1){
				loadRank(false,roomId);
			}
		}
		
	}
	
	/**
	 * Posts roomid to /live/rank/room_rank. When showProgressDlg is true, the loading indicator is
	 * shown first, and the same flag goes to CouponCallback. Pull-to-refresh passes true; the
	 * first load and tab switches pass false.
	 */
	public void loadRank(boolean showProgressDlg,int roomId){
		
		if(showProgressDlg){
			showLoading();
		}
		
		HashMap<String, String> _params = AppUtils.getUserParams();
		_params.put("roomid", String.valueOf(roomId));
		
		RequestParams _requestParams = new RequestParams(_params);
		
		ApiClient.post(ServerConfig.buildUrl("/live/rank/room_rank"), _requestParams, new CouponCallback(this, CouponBean.class, showProgressDlg));
	}

	/**
	 * A null week list leaves the page untouched; an empty one hides the list and shows the empty
	 * layout. The adapter is created on the first non-empty result and only notified afterwards.
	 */
	public void showWeekCoupons(CouponBean.Coupon coupon) {
		
		List<CouponBean.CouponClass> newWeekList = coupon.getWeekList();
		if(newWeekList!=null){
			this.weekList.clear();
			this.weekList.addAll(newWeekList);
			if(this.weekList.size() > 0){
				weekEmptyLayout.setVisibility(View.GONE);
				weekListView.setVisibility(View.VISIBLE);
				if(this.weekAdapter == null){
					this.weekAdapter = new CouponWeekAdapter(this.weekList,this);
					this.weekListView.setAdapter(weekAdapter);
				}
				this.weekAdapter.notifyDataSetChanged();
			}else{
				weekListView.setVisibility(View.GONE);
				weekEmptyLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Same rules as showWeekCoupons, applied to the history list, its adapter and the all-time
	 * empty layout.
	 */
	public void showHistoryCoupons(CouponBean.Coupon coupon) {
		List<CouponBean.CouponClass> newHistoryList = coupon.getHistoryList();
		if(newHistoryList != null){
			this.historyList.clear();
			this.historyList.addAll(newHistoryList);
			if(this.historyList.size()>0){
				allEmptyLayout.setVisibility(View.GONE);
				allListView.setVisibility(View.VISIBLE);
				if(this.historyAdapter==null){
					this.historyAdapter = new CouponHistoryAdapter(this.historyList,this);
					this.allListView.setAdapter(historyAdapter);
				}
				this.historyAdapter.notifyDataSetChanged();
			}else{
				allListView.setVisibility(View.GONE);
				allEmptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onLoadMore() {
		if(this.currentTab == 0){
			this.weekRefreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
		}else {
			this.allRefreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
		}
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		loadRank(true,roomId);
	}
	
	/**
	 * Slides the bar over 300 ms from its current translationY down by its own height, so a
	 * half-shown bar moves on from where it stopped. For example, a bar 120 tall at translation 40
	 * slides from 40 to 120. With no bottomLayout, the set plays with no animators.
	 */
	final void hideBottomBar() {
		if (showAnimator != null && showAnimator.isRunning()) {
			showAnimator.cancel();
		}
		if (showAnimator == null || !showAnimator.isRunning()) {
			hideAnimator = new AnimatorSet();
			final List<Animator> animators = new ArrayList<Animator>();

			if (bottomLayout != null) {
				animators.add(ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(),
						(float) bottomLayout.getHeight()));
			}

			hideAnimator.setDuration(300);
			hideAnimator.playTogether(animators);
			hideAnimator.start();
		}
	}
	

	/**
	 * Mirror of hideBottomBar: it cancels a running hide, then slides the bar over 500 ms from its
	 * current translationY back to 0.
	 */
	final void showBottomBar() {
		if (this.hideAnimator != null && this.hideAnimator.isRunning()) {
			this.hideAnimator.cancel();
		}
		if (this.hideAnimator == null || !this.hideAnimator.isRunning()) {
			this.showAnimator = new AnimatorSet();
			final List<Animator> animators = new ArrayList<Animator>();

			if (this.bottomLayout != null) {
				animators.add(ObjectAnimator.ofFloat(this.bottomLayout, "translationY",
						this.bottomLayout.getTranslationY(), 0));
			}
			this.showAnimator.setDuration(500);
			this.showAnimator.playTogether(animators);
			this.showAnimator.start();
		}
	}
	
}
