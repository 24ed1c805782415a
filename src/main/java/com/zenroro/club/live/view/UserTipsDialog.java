/*
 * A bottom card for one user in a live room. The caller fills it from local data with bindUser,
 * then show opens it and posts a user_tips request for targetUid; MasterInfoHandler passes the
 * reply to bindMasterInfo, which sets the follow button, age, verification badge, sex and level.
 * The follow button posts a follow or cancel_follow request, and the handler for the reply updates
 * followState, the button and the room listener. The card hides its action row and settings button
 * when it shows the logged-in user. statusListener must be set before any click that reads it.
 */
package com.zenroro.club.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.RoundImageView;
import com.zenroro.club.bean.MasterInfoResponse;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.live.listener.LiveRoomListener;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.my.activity.ReportActivity;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.HashMap;

public class UserTipsDialog extends Dialog implements View.OnClickListener{

    /**
     * Also read by the follow handlers for toasts and resources; the login path casts it to
     * FragmentActivity.
     */
    Context context;

    private Window window;

    private RoundImageView avatarView;
    private LinearLayout bottomLayout;

    private ImageView setButton, closeButton;

    private ImageView photoView, authIcon;

    TextView followText;
    private TextView spaceText;
    private TextView nicknameText, idText, sexText, levelText;

    LiveRoomListener statusListener;

    private String nickname;
    private int numId;
    private String avatarUrl;

    /**
     * 0 means not following and 1 following; set by bindUser, the user_tips reply and the follow
     * handlers, and read by the follow click.
     */
    int followState;
    private int roomState;

    private boolean isMaster;

    private int userType;

    /**
     * Uid of the shown user; sent as follow_uid, as touid to other screens, and as roomid when
     * loading the card.
     */
    int targetUid;

    public UserTipsDialog(Context context) {
        super(context, R.style.UserInfoDialogStyleBottom);
        this.context = context;
        initViews();
    }

    private void initViews(){
        window = getWindow();
        window.setContentView(R.layout.dialog_user_tips);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the full screen width from Dimens; height wraps the content.
        lp.width = (int) Dimens.screenWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        bottomLayout = (LinearLayout) findViewById(R.id.live_user_bottom_layout);
        avatarView = (RoundImageView) findViewById(R.id.live_user_round);

        setButton = (ImageView) findViewById(R.id.live_user_set);
        closeButton = (ImageView) findViewById(R.id.live_user_close);
        setButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        photoView = (ImageView) findViewById(R.id.live_user_photo);
        authIcon = (ImageView) findViewById(R.id.live_user_auth);

        followText = (TextView) findViewById(R.id.live_user_follow);
        spaceText = (TextView) findViewById(R.id.live_user_space);
        followText.setOnClickListener(this);
        spaceText.setOnClickListener(this);

        nicknameText = (TextView) findViewById(R.id.live_user_nickname);
        idText = (TextView) findViewById(R.id.live_user_numid);
        sexText = (TextView) findViewById(R.id.live_user_sex);
        levelText = (TextView) findViewById(R.id.live_user_level);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.live_user_set:
                // Closes the card before opening the report screen or, without a session, the
                // login screen.
                dismiss();
                if(UserSession.getInstance().isLoggedIn()) {
                    openReport();
                }else {
                    // The login screen opens for a result with request code 10003, which needs
                    // context to be a FragmentActivity.
                    Intent intent = new Intent(context, LoginActivity.class);
                    ((FragmentActivity)context).startActivityForResult(intent, 10003);
                }
                break;
            case R.id.live_user_close:
                dismiss();
                break;
            case R.id.live_user_follow:
                // When the listener reports not visible, a follow tap only closes the card;
                // otherwise followState picks follow (0) or unfollow (1), and any other value does
                // nothing.
                if(statusListener.isVisible()) {
                    if (followState == 0) {
                        followUser();
                    } else if (followState == 1) {
                        unfollowUser();
                    }
                }else {
                    dismiss();
                }
                break;
            case R.id.live_user_space:
                dismiss();
                // The card always closes; the profile screen opens only while the listener reports
                // visible, with targetUid as touid.
                if(statusListener.isVisible()) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("touid", targetUid);
                    context.startActivity(intent);
                }
                break;
        }
    }

    public void setMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }


    /**
     * Both follow requests send the same user params plus follow_uid; only the path and the
     * response class differ.
     */
    private void followUser(){
        HashMap<String, String> map = AppUtils.getUserParams();
        map.put("follow_uid", targetUid + "");
        RequestParams params = new RequestParams(map);
        String url = ServerConfig.buildUrl("/live/fans/follow");
        ApiClient.post(url, params, new FollowResponseHandler(this, HttpBaseResponse.class));
    }

    private void unfollowUser(){
        HashMap<String, String> map = AppUtils.getUserParams();
        map.put("follow_uid", targetUid + "");
        RequestParams params = new RequestParams(map);
        String url = ServerConfig.buildUrl("/live/fans/cancel_follow");
        // The reply is parsed as ToUserRoomInfoResponse, but the handler only reads its result and
        // message.
        ApiClient.post(url, params, new UnfollowResponseHandler(this, ToUserRoomInfoResponse.class));
    }

    public void setStatusListener(LiveRoomListener statusListener) {
        this.statusListener = statusListener;
    }

    private void loadAvatar(String url) {
        // An empty or null url leaves photoView as it was.
        if(!TextUtils.isEmpty(url)) {
            AppUtils.loadCircleImage(context, url, R.drawable.default_newblogfaceico, photoView);
        }
    }

    private void openReport(){
        Intent intent = new Intent(context, ReportActivity.class);
        // isMaster is added as an extra only when true; touid is always sent.
        if(isMaster){
            intent.putExtra("isMaster", isMaster);
        }
        intent.putExtra("touid", targetUid);
        context.startActivity(intent);
    }


    /**
     * 通过数据绑定UI
     */
    public void bindUser(int userType, int state, int uid, String nickname, short sex, int level, int numid, String signature, String avatarUrl){
        // For the logged-in user's own uid the bottom row and settings button are hidden and the
        // avatar's bottom flag is set; bindMasterInfo repeats this check.
        if(uid == UserSession.getInstance().getUid()) {
            bottomLayout.setVisibility(View.GONE);
            setButton.setVisibility(View.GONE);
            avatarView.setBottomFlag(true);
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
            setButton.setVisibility(View.VISIBLE);
            avatarView.setBottomFlag(false);
        }
        this.userType = userType;
        this.targetUid = uid;
        this.nickname = nickname;
        this.numId = numid;
        this.avatarUrl = avatarUrl;

        // Follow state starts at 0 for each new user until the server reply sets the real value;
        // the button text is not changed here.
        followState = 0;
        roomState = state;

        nicknameText.setText(nickname);
        loadAvatar(avatarUrl);
        idText.setText(numid + "");

        // Sex 1 and 2 pick matching backgrounds for the sex and level views; any other value keeps
        // the previous backgrounds.
        if(sex == 1){
            sexText.setBackground(context.getResources().getDrawable(R.drawable.boy));
            levelText.setBackground(context.getResources().getDrawable(R.drawable.like_user_lv));
        }else if(sex == 2){
            sexText.setBackground(context.getResources().getDrawable(R.drawable.girl));
            levelText.setBackground(context.getResources().getDrawable(R.drawable.like_user_charm));
        }
    }

    /**
     * 0 shows the follow prompt in black; any other value shows the followed label in gray.
     */
    private void updateFollowButton(int follow){
        this.followState = follow;
        if(this.followState == 0){
            followText.setText("+关注");
            followText.setTextColor(context.getResources().getColor(R.color.black));
        }else{
            followText.setText("已关注");
            followText.setTextColor(context.getResources().getColor(R.color.gray_c4));
        }
    }

    @Override
    public void show() {
        // super.show comes first, so the card already counts as showing when MasterInfoHandler
        // checks isShowing on the reply.
        super.show();
        loadUserTips();
    }

    private void loadUserTips(){
        HashMap<String, String> map = AppUtils.getUserParams();
        map.put("roomid", targetUid + "");
        RequestParams params = new RequestParams(map);
        String url = ServerConfig.buildUrl("/live/room/user_tips");
        ApiClient.post(url, params, new MasterInfoHandler(this, MasterInfoResponse.class));
    }

    /**
     * 通过网络获取数据
     */
    void bindMasterInfo(MasterInfoResponse.MasterInfo master){
        // Runs on each successful user_tips reply; the server's follow state replaces the 0 set by
        // bindUser.
        updateFollowButton(master.getFollow());

        if(targetUid == UserSession.getInstance().getUid()) {
            bottomLayout.setVisibility(View.GONE);
            setButton.setVisibility(View.GONE);
            avatarView.setBottomFlag(true);
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
            setButton.setVisibility(View.VISIBLE);
            avatarView.setBottomFlag(false);
        }
        // sexText shows the age as its text over the sex background.
        sexText.setText(master.getAge() + "");
        if(master.getIsVerfy() == 1){
            authIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.auth));
        }else{
            authIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.auth_none));
        }
        // Name, avatar and id come from the values saved by bindUser, not from the reply.
        nicknameText.setText(nickname);
        loadAvatar(avatarUrl);
        idText.setText(numId + "");

        // Level text is set only for sex 1 or 2.
        if(master.getSex() == 1){
            sexText.setBackground(context.getResources().getDrawable(R.drawable.boy));
            levelText.setBackground(context.getResources().getDrawable(R.drawable.like_user_lv));
            levelText.setText(master.getLevel() +"");
        }else if(master.getSex() == 2){
            sexText.setBackground(context.getResources().getDrawable(R.drawable.girl));
            levelText.setBackground(context.getResources().getDrawable(R.drawable.like_user_charm));
            levelText.setText(master.getLevel() + "");
        }
    }
}
