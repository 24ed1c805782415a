/*
 * Profile screen for the user given by the "touid" extra. onCreate sets up one layout for your own
 * profile (share and album editing, no follow bar) or another for someone else's (follow bar,
 * more-actions icon, padded scroll view). It then requests that user's space data and prepares the
 * photo pager. When the reply arrives, bindRoomInfo fills the header, the follow and chat buttons,
 * the intro, constellation and industry rows, answers, photos and six interest tag groups. Follow
 * and unfollow requests go out through their own callbacks, and a counter under the photos tracks
 * the pager position.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.like.util.DensityUtil;
import com.zenroro.club.like.view.MyFlowLayout;
import com.zenroro.club.like.view.UserInfoMoreDialog;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;
import com.zenroro.club.my.view.AnswerAdapter;
import com.zenroro.club.my.view.NoScrollListView;
import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView loveNumberText;
    public LinearLayout addFollowLayout, sayHelloLayout;
    public TextView followText;
    public RelativeLayout bottomMenu;
    private ImageView editIcon;
    private ImageView authIcon, backIcon;
    private ViewPager bannerPager;
    private RelativeLayout introduceMenu,industryMenu,constellationMenu;
    private View introduceLine,constellationLine;
    private RelativeLayout shareLayout,editLayout,cnLayout;
    private ScrollView scrollView;
    private TextView loveButton, nicknameText, sexText, levelText, introduceText, constellationText, industryText, pageNumberText;
    /**
     * tagMenus, tagFlows, tags and tagLists share indexes: slot i of each belongs to the same
     * interest group, in the order bound in initViews.
     */
    private RelativeLayout[] tagMenus = new RelativeLayout[6];
    private RelativeLayout tagsMenu,answerMenu;
    private NoScrollListView answerListView;
    private TextView distanceText, endTimeText;
    private MyFlowLayout[] tagFlows = new MyFlowLayout[6];
    /**
     * Replaced with the response's photo list on each bind.
     */
    private List<ToUserRoomInfoResponse.photos> photos = new ArrayList<ToUserRoomInfoResponse.photos>();// 照片
    private ToUserRoomInfoResponse.tableTag[] tags = new ToUserRoomInfoResponse.tableTag[6];
    private List<ToUserRoomInfoResponse.table>[] tagLists = new List[6];

    /**
     * Rebuilt on every tap of the more-actions icon.
     */
    UserInfoMoreDialog actionDialog;//更多操作dialog
    /**
     * Stays null until assigned outside this class. onClick wires a follow action only once it is
     * set.
     */
    ToUserRoomInfoResponse.TouserRoom roomInfo;


    /**
     * Stays 0 when the extra is missing.
     */
    int userId;

    private UserPhotoPagerAdapter photoPagerAdapter = null;
    /**
     * The list the page counter divides by. It is created in initBanner and refilled in place by
     * addPhotos.
     */
    List<ToUserRoomInfoResponse.photos> pagerPhotos;

    /**
     * Replaced by the response's answer list in bindRoomInfo.
     */
    private List<ToUserRoomInfoResponse.Answer> answers = new ArrayList<>();
    private AnswerAdapter answerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        initViews();


        userId = getIntent().getIntExtra("touid", 0);
        // On your own profile the follow bar and more-actions icon are hidden, share and album
        // editing are shown, and the love button takes the charm background.
        if (userId == UserSession.getInstance().getUid()) {
            bottomMenu.setVisibility(View.GONE);
            addFollowLayout.setVisibility(View.GONE);
            sayHelloLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
            loveButton.setBackgroundResource(R.drawable.like_user_charm);
        } else {
            // On another user's profile the 48dp bottom menu is visible, so the scroll view is
            // padded by the same height to keep content clear of it.
            scrollView.setPadding(0, 0, 0, DensityUtil.dp2px(this, 48.0F));
            bottomMenu.setVisibility(View.VISIBLE);
            addFollowLayout.setVisibility(View.VISIBLE);
            sayHelloLayout.setVisibility(View.GONE);
            editIcon.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            loveButton.setBackgroundResource(R.drawable.like_user_love);
        }
        // The request goes out before initBanner runs. bindRoomInfo's photo step relies on the
        // pagerPhotos list and adapter that initBanner creates.
        loadUserInfo(userId);
        initBanner();


    }

    public void initViews() {

        loveNumberText = (TextView) findViewById(R.id.lovenumber);
        authIcon = (ImageView) findViewById(R.id.like_user_authentication);
        constellationLine = findViewById(R.id.constellationline);
        introduceLine = findViewById(R.id.introduceline);
        constellationMenu = (RelativeLayout) findViewById(R.id.constellationmenu);
        introduceMenu = (RelativeLayout) findViewById(R.id.introducemenu);
        industryMenu = (RelativeLayout) findViewById(R.id.industrymenu);
        shareLayout = (RelativeLayout) findViewById(R.id.userinfo_share);
        loveButton = (TextView) findViewById(R.id.like_user_love);
        backIcon = (ImageView) findViewById(R.id.like_back_icon);
        editIcon = (ImageView) findViewById(R.id.edit_icon);
        editLayout = (RelativeLayout) findViewById(R.id.edit_icon2);
        scrollView = (ScrollView) findViewById(R.id.myScrollView);
        distanceText = (TextView) findViewById(R.id.cardbottomdistance);
        endTimeText = (TextView) findViewById(R.id.cardbottomendtime);
        followText = (TextView) findViewById(R.id.follow_text);
        bottomMenu = (RelativeLayout) findViewById(R.id.likebottommenu);
        addFollowLayout = (LinearLayout) findViewById(R.id.userinfo_addfollow);
        sayHelloLayout = (LinearLayout) findViewById(R.id.userinfo_sayhello);
        tagsMenu = (RelativeLayout)findViewById(R.id.tagsmenu);
        answerMenu = (RelativeLayout)findViewById(R.id.answermenu);
        answerListView = (NoScrollListView)findViewById(R.id.listview_answer);
        cnLayout = (RelativeLayout) findViewById(R.id.like_rl_cn);
        // The cast requires cnLayout's parent to be a LinearLayout. Setting its height to the
        // display width makes the photo area square.
        android.widget.LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cnLayout.getLayoutParams();
        params.height = ScreenUtil.getDisplayWidth();
        cnLayout.setLayoutParams(params);

        // 关注
        addFollowLayout.setOnClickListener(this);
        sayHelloLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        editLayout.setOnClickListener(this);

        bannerPager = (ViewPager) findViewById(R.id.like_banner_viewpager);
        // Slots 0 to 5 here and in tagMenus must follow the order of the tag groups in the
        // response.
        tagFlows[0] = (MyFlowLayout) findViewById(R.id.motionimgtable);
        tagFlows[1] = (MyFlowLayout) findViewById(R.id.deliciousfoodtable);
        tagFlows[2] = (MyFlowLayout) findViewById(R.id.mucistable);
        tagFlows[3] = (MyFlowLayout) findViewById(R.id.booktable);
        tagFlows[4] = (MyFlowLayout) findViewById(R.id.traveltable);
        tagFlows[5] = (MyFlowLayout) findViewById(R.id.movietable);
        nicknameText = (TextView) findViewById(R.id.likeusername);
        sexText = (TextView) findViewById(R.id.userbottomsex);
        levelText = (TextView) findViewById(R.id.like_user_lv);
        introduceText = (TextView) findViewById(R.id.introducecontent);
        constellationText = (TextView) findViewById(R.id.constellation);
        industryText = (TextView) findViewById(R.id.industry);
        pageNumberText = (TextView) findViewById(R.id.imgpagenumber);
        tagMenus[0] = (RelativeLayout) findViewById(R.id.motionmenu);
        tagMenus[1] = (RelativeLayout) findViewById(R.id.deliciousfoodmenu);
        tagMenus[2] = (RelativeLayout) findViewById(R.id.mucismenu);
        tagMenus[3] = (RelativeLayout) findViewById(R.id.bookmenu);
        tagMenus[4] = (RelativeLayout) findViewById(R.id.travelmenu);
        tagMenus[5] = (RelativeLayout) findViewById(R.id.moviemenu);


    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_back_icon:
                finish();
                break;
            case R.id.edit_icon:
                // A fresh dialog is created on every tap.
                actionDialog = new UserInfoMoreDialog(this);
                actionDialog.setCanceledOnTouchOutside(true);
                actionDialog.setReportClickListener(new ShareOptionListener(this));
                actionDialog.setCancelClickListener(new ReportOptionListener(this));
                // The follow entry is wired only once roomInfo is set. "1" is passed when not yet
                // following and "0" when already following, each with the listener for the
                // matching action.
                if (roomInfo != null) {
                    if (roomInfo.getIsFollow() == 0) {
                        actionDialog.setFollowClickListener(new FollowOptionListener(this), "1");
                    } else {
                        actionDialog.setFollowClickListener(new UnfollowOptionListener(this), "0");
                    }
                }
                actionDialog.show();
                break;
            case R.id.edit_icon2:
                startActivity(new Intent(this, EditUserAlbumActivity.class));
                break;

            case R.id.userinfo_addfollow:
                // A missing extra leaves userId at 0, and no follow request is sent for 0 or any
                // negative id.
                if (userId > 0) {
                    followUser(userId);
                }
                break;
            case R.id.userinfo_sayhello:
                // The chat is opened with the user id turned into a string.
                ChatLauncher.launch(this, "" + userId);
                break;
        }

    }

    /**
     * Creates the pager adapter and the pagerPhotos list, and registers this activity as page
     * listener so onPageSelected keeps the counter current.
     */
    private void initBanner() {
        photoPagerAdapter = new UserPhotoPagerAdapter(this);
        pagerPhotos = new ArrayList<>();
        bannerPager.setAdapter(photoPagerAdapter);
        bannerPager.addOnPageChangeListener(this);
    }

    /**
     * 我的空间详情
     *
     * @param touid
     */
    public void loadUserInfo(int touid) {
        // Posts the common user parameters with touid. UserSpaceCallback receives the reply as a
        // ToUserRoomInfoResponse.
        String url = ServerConfig.buildUrl("/user/space");
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("touid", touid + "");
        RequestParams jsonParams = new RequestParams(params);
        ApiClient.post(url, jsonParams, new UserSpaceCallback(this, ToUserRoomInfoResponse.class));
    }

    /**
     * 关注
     */
    public void followUser(int follow_uid) {
        // Posts the common user parameters with follow_uid, and FollowCallback handles the reply.
        String url = ServerConfig.buildUrl("/live/fans/follow");
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("follow_uid", follow_uid + "");
        RequestParams jsonParams = new RequestParams(params);
        ApiClient.post(url, jsonParams, new FollowCallback(this, ToUserRoomInfoResponse.class));

    }

    /**
     * 取消关注
     */
    public void unfollowUser(int follow_uid) {
        // Same request shape as followUser but sent to the cancel endpoint, with UnfollowCallback
        // handling the reply.
        String url = ServerConfig.buildUrl("/live/fans/cancel_follow");
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("follow_uid", follow_uid + "");
        RequestParams jsonParams = new RequestParams(params);
        ApiClient.post(url, jsonParams, new UnfollowCallback(this, ToUserRoomInfoResponse.class));

    }

    /**
     * Fills every section from one response. Intro, constellation and industry rows are hidden
     * when empty. Tag groups are only ever made visible here, and a null answer list changes
     * nothing.
     */
    public void bindRoomInfo(ToUserRoomInfoResponse.TouserRoom user) {
        // When not following, the follow button shows with the label 关注 and the chat button is
        // hidden.
        if (user.getIsFollow() == 0) {
            addFollowLayout.setVisibility(View.VISIBLE);
            sayHelloLayout.setVisibility(View.GONE);
            followText.setText("关注");
        } else {
            // When following, privateMsg 1 swaps the follow button for the chat button, and 0
            // keeps the follow button labelled 已关注. Any other value leaves both the visibility and
            // the label as they were.
            if (user.getPrivateMsg() == 0) {
                addFollowLayout.setVisibility(View.VISIBLE);
                sayHelloLayout.setVisibility(View.GONE);
                followText.setText("已关注");
            } else if (user.getPrivateMsg() == 1) {
                addFollowLayout.setVisibility(View.GONE);
                sayHelloLayout.setVisibility(View.VISIBLE);
                followText.setText("已关注");
            }

        }
        loveNumberText.setText("" + user.getLoved());
        // Divides by 1000 and prints the float, so 2500 gives "2.5公里" and 800 gives "0.8公里".
        float distance = user.getDistance() / 1000f;
        distanceText.setText(distance + "公里");
        String activeTime = AppUtils.formatActiveTime(user.getBeforeSecond());
        endTimeText.setText(activeTime);
        nicknameText.setText(user.getNickname());
        // Sex 1 shows the wealth level with the boy badge. Any other value shows the charm level
        // with the girl badge.
        if (user.getSex() == 1) {
            sexText.setBackgroundResource(R.drawable.boy);
            levelText.setBackgroundResource(R.drawable.like_user_lv);
            levelText.setText("" + user.getWealthLevel());
        } else {
            sexText.setBackgroundResource(R.drawable.girl);
            levelText.setBackgroundResource(R.drawable.like_user_charm);
            levelText.setText("" + user.getCharmLevel());
        }
        sexText.setText("" + user.getAge());
        // A null or empty intro hides both the row and its divider line.
        if (user.getIntro() == null || user.getIntro().equals("")) {
            introduceMenu.setVisibility(View.GONE);
            introduceLine.setVisibility(View.GONE);
        }else {
            introduceText.setText(user.getIntro());
            introduceMenu.setVisibility(View.VISIBLE);
            introduceLine.setVisibility(View.VISIBLE);
        }
        if (user.getStarname() == null || user.getStarname().equals("")) {
            constellationMenu.setVisibility(View.GONE);
            constellationLine.setVisibility(View.GONE);
        }else {
            constellationText.setText(user.getStarname());
            constellationMenu.setVisibility(View.VISIBLE);
            constellationLine.setVisibility(View.VISIBLE);
        }
        // The industry row is hidden only for a null trade or a trade whose name is exactly empty.
        if (user.getTrade() == null || "".equals(user.getTrade().getName())) {
            industryMenu.setVisibility(View.GONE);
        }else {
            industryText.setText(user.getTrade().getName());
            industryMenu.setVisibility(View.VISIBLE);
        }
        // With photos the counter starts at "1/n", so four photos show "1/4". An empty list still
        // shows "1/1", and a null list leaves the text as it was.
        if (user.getPhoto() != null) {
            if (user.getPhoto().size() > 0) {
                pageNumberText.setText("1/" + user.getPhoto().size());
            } else {
                pageNumberText.setText("1/1");
            }
        }
       // A new AnswerAdapter is built on each bind instead of updating the previous one.
       answers = user.getAnswer();
        if (answers != null) {
            if (answers.size() > 0) {
                answerMenu.setVisibility(View.VISIBLE);
                answerAdapter = new AnswerAdapter(this,answers);
                answerListView.setAdapter(answerAdapter);
            }else {
                answerMenu.setVisibility(View.GONE);
            }
        }

        //photos
        photos = user.getPhoto();
        if (photos != null && photos.size() > 0) {
            // Each photo's type is set to its index in the list before the pager copy is
            // refreshed.
            for (int i = 0; i < photos.size(); i++) {
                photos.get(i).setType(i);
            }
            addPhotos(photos);
        }
        //Tags
        tags = user.getTag();
        // Slot i of the response's tag array drives slot i of the menus and flow layouts. The
        // array must therefore hold at most six groups with no null entries.
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].getTags() != null && tags[i].getTags().size() > 0) {
                tagLists[i] = tags[i].getTags();
                tagMenus[i].setVisibility(View.VISIBLE);
                tagsMenu.setVisibility(View.VISIBLE);
                // Old chips are removed first so that binding again does not duplicate tags.
                tagFlows[i].removeAllViews();
                for (int j = 0; j < tagLists[i].size(); j++) {
                    // Each tag is inflated from mytextview with the flow layout as parent for its
                    // layout params but not attached, and is then added explicitly.
                    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.mytextview, tagFlows[i], false);
                    textView.setText(tagLists[i].get(j).getName());
                    tagFlows[i].addView(textView);
                }
            }
        }
        //认证
        if (user.getIsVerfy() == 1) {
            // Only an isVerfy of 1 shows the verified badge; any other value shows the unverified
            // one.
            authIcon.setImageResource(R.drawable.auth);
        } else {
            authIcon.setImageResource(R.drawable.auth_none);
        }

    }

    /**
     * 添加照片
     *
     * @param result
     */
    public void addPhotos(List<ToUserRoomInfoResponse.photos> result) {
        // The list is refilled in place, so it stays the same object created in initBanner that
        // the counter reads.
        pagerPhotos.clear();
        pagerPhotos.addAll(result);
        photoPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // The pager index starts at 0, and the addition happens before the string join, so index 2
        // with five photos shows "3/5".
        pageNumberText.setText(arg0 + 1 + "/" + pagerPhotos.size());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
