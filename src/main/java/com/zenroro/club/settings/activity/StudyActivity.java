/*
 * Shows the user's level screen: a friends list under a header with avatar, nickname, the current
 * ten-day period and two level panels with progress bars. onCreate binds the views, gives an empty
 * friends list to its adapter, then sends two authenticated POSTs at once, one for friends and one
 * for level data. The header is added before the adapter is set, so each list position is one
 * above its index in friends. showStudyCenterData fills both panels and passes a level to the
 * adapter; the top-right and rule buttons open web pages.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.Friends;
import com.zenroro.club.bean.http.FriendsResponse;
import com.zenroro.club.bean.http.StudyCenterResponse;
import com.zenroro.club.bean.http.StudyCenterResponse.StudyCenterData;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.activity.BannerWebViewActivity;
import com.zenroro.club.my.adapter.FriendsAdapter;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class StudyActivity extends BaseActivity implements View.OnClickListener {

    private ListView charmFriendsList;
    /**
     * Shared with friendsAdapter, which holds the same instance, so the adapter and
     * onFriendItemClick both read this list.
     */
    List<Friends> friends;
    FriendsAdapter friendsAdapter;
    TextView charmFriendsTips;
    TextView charmFriendsTipsLine;
    /**
     * Top part of the list, not part of the activity layout, so its children must be looked up
     * through headerView and not through findViewById.
     */
    private View headerView;

    private RelativeLayout topBackLayout;
    private TextView titleView;
    private RelativeLayout topRightLayout;
    private ImageView topRightImg;

    private RelativeLayout photoLayout;
    private ImageView photoImg;
    private TextView time;
    private TextView nickname;

    private TextView energyLevel;
    private TextView energyCurrentLevel;
    private TextView energyLeave;
    private TextView energyLeaveNum;
    private ProgressBar energyProgress;

    private TextView charm;
    private TextView charmCurrentLevel;
    private TextView charmLeave;
    private TextView charmLeaveNum;
    private ProgressBar charmProgress;

    private TextView detailRuleBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_study_layout);
		// initViews must run first because setListeners and both loads use the fields it sets.
		initViews();
		setListeners();
		loadFriends();
        loadStudyCenter();
	}

	public void initViews() {
	    charmFriendsList = (ListView)findViewById(R.id.study_charm_friends_list);
        // Inflated with no parent because addHeaderView below attaches it to the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.study_top_layout, null);
		titleView = (TextView)findViewById(R.id.top_title);
        topBackLayout = (RelativeLayout)findViewById(R.id.top_back);
        titleView.setText(getString(R.string.my_study));
		topRightLayout = (RelativeLayout)findViewById(R.id.top_right);
		topRightImg = (ImageView)findViewById(R.id.top_right_img);
		topRightImg.setImageDrawable(getResources().getDrawable(R.drawable.study_top_right));
		topRightLayout.setVisibility(View.VISIBLE);

		// Added before setListeners calls setAdapter, the order older Android versions need. The
		// false flag makes the header unselectable, and it takes list position 0.
		charmFriendsList.addHeaderView(headerView,null,false);
		nickname = (TextView)headerView.findViewById(R.id.study_nickname);
		photoLayout = (RelativeLayout)headerView.findViewById(R.id.study_photo_layout);
		photoImg = (ImageView)headerView.findViewById(R.id.study_photo_img);
		time = (TextView)headerView.findViewById(R.id.study_time);

        energyLevel = (TextView)headerView.findViewById(R.id.study_energy);
        energyCurrentLevel = (TextView)headerView.findViewById(R.id.study_energy_current_level);
        energyLeave = (TextView)headerView.findViewById(R.id.study_energy_leave);
        energyLeaveNum = (TextView)headerView.findViewById(R.id.study_energy_leave_num);
        energyProgress = (ProgressBar)headerView.findViewById(R.id.study_energy_progress);
        // Both bars start empty until showStudyCenterData gets data.
        energyProgress.setProgress(0);

        charm = (TextView)headerView.findViewById(R.id.study_charm);
        charmCurrentLevel = (TextView)headerView.findViewById(R.id.study_charm_current_level);
        charmLeave = (TextView)headerView.findViewById(R.id.study_charm_leave);
        charmLeaveNum = (TextView)headerView.findViewById(R.id.study_charm_leave_num);
        charmProgress =  (ProgressBar)headerView.findViewById(R.id.study_charm_progress);
        charmProgress.setProgress(0);

        detailRuleBtn = (TextView)headerView.findViewById(R.id.study_detail_rule_btn);
		charmFriendsTips = (TextView)headerView.findViewById(R.id.study_charm_friends_tips);
        charmFriendsTipsLine = (TextView)headerView.findViewById(R.id.study_charm_friends_tips_line);
	}
	
	private void setListeners(){
        topBackLayout.setOnClickListener(this);
        topRightLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        detailRuleBtn.setOnClickListener(this);

        // Created empty here so the adapter and the item-click handler have a list before any
        // request is sent.
        friends = new ArrayList<Friends>();
        friendsAdapter = new FriendsAdapter(friends,this);
        charmFriendsList.setAdapter(friendsAdapter);
        charmFriendsList.setOnItemClickListener(StudyItemClickListener.create(this));
        nickname.setText(UserSession.getInstance().getNickname());
        // Shows the session's avatar at once; showStudyCenterData loads it again when the level
        // data comes back.
        AppUtils.loadCircleImage(this, UserSession.getInstance().getAccount(), R.drawable.default_newblogfaceico, photoImg);
    }

    /**
     * Package-private, so listener classes in this package can call it.
     */
    final void onFriendItemClick(AdapterView parent, View view, int position, long id){
        Intent intent = new Intent(StudyActivity.this, UserInfoActivity.class);
        // Subtracts one because the header holds position 0; for example, the first friend is at
        // position 1 and maps to friends.get(0).
        intent.putExtra("touid",Integer.valueOf((friends.get(position-1).getUid())));
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
	    Intent intent;
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.study_detail_rule_btn:
                intent = new Intent(StudyActivity.this, BannerWebViewActivity.class);
                // This button and the top-right button open the same web activity with the same
                // title but different page paths.
                intent.putExtra("url", ServerConfig.buildUrl("/h5/guide/level"));
                intent.putExtra("title","等级规则");
                startActivity(intent);
                break;
            case R.id.top_right:
                intent = new Intent(StudyActivity.this, BannerWebViewActivity.class);
                intent.putExtra("url", ServerConfig.buildUrl("/h5/guide/rules"));
                intent.putExtra("title","等级规则");
                startActivity(intent);
                break;
            default:
                break;
        }
	}


	 /**
     * 获取甜蜜好友
     */
    private void loadFriends() {
        // Each load shows the loading view on its own; both requests can be in flight together.
        showLoading();
        HashMap<String, String> map = AuthParams.buildAuthParams();
        ApiClient.post(ServerConfig.buildUrl("/social/match/sweet_friend"), new RequestParams(map),
                new StudyFriendsCallback(StudyActivity.this, FriendsResponse.class));
    }

    /**
     * 得到中心主页数据
     */
    private void loadStudyCenter() {
        showLoading();
        HashMap<String, String> map = AuthParams.buildAuthParams();
        ApiClient.post(ServerConfig.buildUrl("/user/school_center_v2"), new RequestParams(map),
                new StudyCenterCallback(StudyActivity.this, StudyCenterResponse.class));
    }

    /**
     * Does nothing when centerData is null. Package-private and final, so classes in this package
     * can call it.
     */
    final void showStudyCenterData(StudyCenterData centerData) {
        if (centerData != null) {
            AppUtils.loadCircleImage(StudyActivity.this, UserSession.getInstance().getAccount(), R.drawable.default_newblogfaceico, photoImg);
            updateTimeRange();

            // 财富等级
            int level = Math.max(centerData.getCurrWealthLevel(), centerData.getLastWealthLevel());
            // The big label shows the higher of the current and last period levels. For example,
            // current 3 and last 5 shows "Lv.5", while the line below still says Lv.3.
            energyLevel.setText("Lv." + level);
            energyCurrentLevel.setText("本期消耗已达Lv." + centerData.getCurrWealthLevel());
            // At or above the maximum level, both bars fill and the remaining-points count is
            // hidden.
            if (centerData.getCurrWealthLevel() >= centerData.getMaxWealthLevel()) {
                energyCurrentLevel.setText("本期消耗已达Lv." + centerData.getCurrWealthLevel());
                energyLeave.setText("已达最高级");
                energyLeaveNum.setVisibility(View.GONE);

                energyProgress.setProgress(100);
                energyProgress.setSecondaryProgress(100);
            } else {
                // Names the next level; for example, current 3 shows "距Lv.4差" followed by the
                // points still needed.
                energyLeave.setText("距Lv." + (centerData.getCurrWealthLevel() + 1) + "差");
                energyLeaveNum.setText(centerData.getNextWealthNeedExp() + "");
                energyLeaveNum.setVisibility(View.VISIBLE);

                energyProgress.setProgress(centerData.getWealthPercent());
                // Clears any secondary progress a previous call at the maximum level may have set
                // to 100.
                energyProgress.setSecondaryProgress(0);
            }

            // 魅力等级
            int charmlevel = Math.max(centerData.getCurrCharmLevel(), centerData.getLastCharmLevel());
            // Same layout rules as the wealth panel: max of current and last for the label, and
            // full bars at the maximum level.
            charm.setText("Lv." + charmlevel);
            charmCurrentLevel.setText("本期收益已达Lv." + centerData.getCurrCharmLevel());
            if (centerData.getCurrCharmLevel() >= centerData.getMaxCharmLevel()) {
                charmLeave.setText("已达最高级");
                charmLeaveNum.setVisibility(View.GONE);

                charmProgress.setProgress(100);
                charmProgress.setSecondaryProgress(100);
            } else {
                charmLeave.setText("距Lv." + (centerData.getCurrCharmLevel() + 1) + "差");
                charmLeaveNum.setText(centerData.getNextCharmNeedExp() + "");
                charmLeaveNum.setVisibility(View.VISIBLE);
                charmProgress.setProgress(centerData.getCharmPercent());
                charmProgress.setSecondaryProgress(0);
            }

            // The adapter gets the maximum sweet level after the panels are filled.
            friendsAdapter.setSweetLevel(centerData.getMaxSweetLevel());
        }
    }

    /**
     * 根据当前日期得到需要显示的月份日期
     */
    private void updateTimeRange() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added for display.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The last day depends on month and year; for example, 28 in a non-leap February.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int startDay = 0;
        int endDay = 0;
        // Splits the month into three periods, and the last one runs to the month's end. Every day
        // from 1 to lastDay falls into one branch, so the zero defaults are never shown.
        if (day >= 1 && day <= 10) {
            startDay = 1;
            endDay = 10;
        } else if (day >= 11 && day <= 20) {
            startDay = 11;
            endDay = 20;
        } else if (day >= 21 && day <= lastDay) {
            startDay = 21;
            endDay = lastDay;
        }
        // For example, 25 February in a non-leap year prints "2.21-2.28".
        time.setText(month + "." + startDay + "-" + month + "." + endDay);
    }
}
