/*
 * Shows the signed-in user's profile screen. It inflates the layout, sends the edit area's clicks
 * to EditAlbumClickListener and the other rows and buttons to its own onClick. Once the view
 * exists and the fragment is visible, it loads the session avatar and posts a user-info request.
 * UserInfoCallback hands the parsed reply to showUserInfo, which fills in nickname, sex and age,
 * level, verification state and balances. That verification state is kept both in authStatus and
 * as authIcon's tag. It decides whether the video-auth and withdrawal entries open their screens
 * or show a message instead.
 */
package com.zenroro.club.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.BaseFragment;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.my.activity.EditUserAlbumActivity;
import com.zenroro.club.my.activity.UserInfoActivity;
import com.zenroro.club.my.view.MyItemLayout;
import com.zenroro.club.settings.activity.LiveManageActivity;
import com.zenroro.club.settings.activity.MyGiftActivity;
import com.zenroro.club.settings.activity.NewUserGuideActivity;
import com.zenroro.club.settings.activity.RechargeActivity;
import com.zenroro.club.settings.activity.SettingsActivity;
import com.zenroro.club.settings.activity.StudyActivity;
import com.zenroro.club.settings.activity.VideoAuthActivity;
import com.zenroro.club.settings.activity.WithdrawalsActivity;
import com.zenroro.club.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    private TextView rechargeButton, withdrawalsButton, nicknameView, sexView, levelView,
            energyText, beanText;
    private ImageView photoView, authIcon;
    private MyItemLayout studyItem, giftItem, authItem,
            liveManageItem, guideItem, settingsItem;
    private RelativeLayout editLayout, photoLayout;
    /**
     * Weak reference to the host activity, taken in initViews. Intents, toasts and image loads all
     * go through get(), which returns null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set from getIsVerfy in showUserInfo. It stays 0 until a reply arrives, so until then the
     * withdrawal button shows the verification prompt.
     */
    private int authStatus;
    /**
     * Set in onDestroy so that a user-info reply arriving after the fragment is gone does not
     * touch its views.
     */
    private boolean destroyed = false;

    /**
     * Called by UserInfoCallback on a successful reply. Sex 1 shows the wealth level on the boy
     * background and sex 2 the charm level on the girl background. Any other value leaves both
     * views as they were.
     */
    void showUserInfo(final ToUserRoomInfoResponse.TouserRoom userRoom) {
        if (!destroyed) {
            nicknameView.setText(userRoom.getNickname());
            if (userRoom.getSex() == 1) {
                sexView.setBackground(getResources().getDrawable(R.drawable.boy));
                levelView.setBackground(getResources().getDrawable(R.drawable.like_user_lv));
                levelView.setText(userRoom.getWealthLevel() + "");
            } else if (userRoom.getSex() == 2) {
                sexView.setBackground(getResources().getDrawable(R.drawable.girl));
                levelView.setBackground(getResources().getDrawable(R.drawable.like_user_charm));
                levelView.setText(userRoom.getCharmLevel() + "");
            }
            // The age is written as the text of the sex view, on top of the background chosen
            // above.
            sexView.setText(userRoom.getAge() + "");
            if (userRoom.getIsVerfy() == 1) {
                authIcon.setImageDrawable(getResources().getDrawable(R.drawable.auth));
            } else {
                authIcon.setImageDrawable(getResources().getDrawable(R.drawable.auth_none));
            }
            authStatus = userRoom.getIsVerfy();
            // The tag replaces the -1 set in initViews, so onClick can tell that a reply has
            // arrived before it opens video auth.
            authIcon.setTag(userRoom.getIsVerfy());

            energyText.setText(userRoom.getCoin() + "");
            beanText.setText(userRoom.getBean() + "");

            // Only a non-empty appface replaces the image that loadAvatar put into photoView.
            String appFace = userRoom.getAppface();
            if (!TextUtils.isEmpty(appFace)) {
                AppUtils.loadCircleImage(activityRef.get(), appFace, R.drawable.default_newblogfaceico,
                        photoView);
            }
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        initViews(root);
        // loadData reads loaded and userVisible, and sends nothing until both are true.
        loaded = true;
        // A tab added already shown (a host using show/hide, not a pager's visibility hint) hears
        // neither setUserVisibleHint nor onHiddenChanged at first.
        if (!isHidden() && getUserVisibleHint()) {
            userVisible = true;
        }
        // On a tab that starts hidden, this call does nothing because userVisible is still false.
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("sym", "MyFragment---onDestroy()");
        // showUserInfo checks this flag, since it can still be reached from a request that was
        // pending when the fragment was destroyed.
        destroyed = true;
    }

    /**
     * Must run before any click or showUserInfo, because the view fields and activityRef are
     * assigned here.
     */
    private void initViews(View root) {
        activityRef = new WeakReference<>(getActivity());
        editLayout = (RelativeLayout) root.findViewById(R.id.my_edit);
        editLayout.setOnClickListener(EditAlbumClickListener.create(this));
        studyItem = (MyItemLayout) root.findViewById(R.id.my_item_study_layout);
        giftItem = (MyItemLayout) root.findViewById(R.id.my_item_gift_layout);
        authItem = (MyItemLayout) root.findViewById(R.id.my_item_auth_layout);
        liveManageItem = (MyItemLayout) root.findViewById(R.id.my_item_live_manage_layout);
        guideItem = (MyItemLayout) root.findViewById(R.id.my_item_guide_layout);
        settingsItem = (MyItemLayout) root.findViewById(R.id.my_item_settings_layout);
        photoLayout = (RelativeLayout) root.findViewById(R.id.my_photo_layout);
        photoView = (ImageView) root.findViewById(R.id.my_photo);
        nicknameView = (TextView) root.findViewById(R.id.my_nickname);
        sexView = (TextView) root.findViewById(R.id.my_sex);
        levelView = (TextView) root.findViewById(R.id.my_level);
        authIcon = (ImageView) root.findViewById(R.id.my_auth);
        // -1 marks "no user info yet". While the tag is still -1, onClick shows a request-failed
        // toast instead of opening video auth.
        authIcon.setTag(-1);
        authIcon.setOnClickListener(this);
        energyText = (TextView) root.findViewById(R.id.my_energy_text);
        beanText = (TextView) root.findViewById(R.id.my_bean_text);
        rechargeButton = (TextView) root.findViewById(R.id.my_recharge_btn);
        withdrawalsButton = (TextView) root.findViewById(R.id.my_withdrawals_btn);

        studyItem.setOnClickListener(this);
        giftItem.setOnClickListener(this);
        authItem.setOnClickListener(this);
        liveManageItem.setOnClickListener(this);
        guideItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        withdrawalsButton.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        nicknameView.setOnClickListener(this);

    }

    /**
     * Called by EditAlbumClickListener when the edit area is tapped.
     */
    final void openAlbum(View v) {
        startActivity(new Intent(activityRef.get(), EditUserAlbumActivity.class));
    }

    /**
     * Does nothing until the view has been created and the fragment is visible, so a hidden tab
     * sends no request.
     */
    @Override
    public void loadData() {
        if (loaded && userVisible) {
            loadAvatar();
            loadUserInfo();

        }
    }

    /**
     * Passes the session account string to AppUtils.loadCircleImage as the image source, with the
     * default face as placeholder. An empty account leaves photoView as laid out.
     */
    private void loadAvatar() {
        String account = UserSession.getInstance().getAccount();
        if (!TextUtils.isEmpty(account)) {
            AppUtils.loadCircleImage(activityRef.get(), account, R.drawable.default_newblogfaceico,
                    photoView);
        }
    }

    @Override
    protected void onUserHidden() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Keeps userVisible in step with the host showing or hiding this fragment, then calls the
     * matching base-class visibility hook.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            userVisible = false;
            onUserHidden();
        } else {
            userVisible = true;
            onUserVisible();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_recharge_btn:
                Intent intent = new Intent(activityRef.get(),
                        RechargeActivity.class);
                // Passes the balance as currently shown (0 before the response arrives), as the
                // int RechargeActivity reads.
                String coinText = energyText.getText().toString();
                // TextUtils.isDigitsOnly returns true for an empty string, hence the length check.
                // For example "1200" gives 1200, while "" or any non-digit text gives 0.
                intent.putExtra("coin", coinText.length() > 0 && TextUtils.isDigitsOnly(coinText) ? Integer.parseInt(coinText) : 0);
                startActivity(intent);
                break;
            case R.id.my_item_study_layout:
                startActivity(new Intent(activityRef.get(), StudyActivity.class));
                break;
            case R.id.my_item_gift_layout:
                startActivity(new Intent(activityRef.get(), MyGiftActivity.class));
                break;
            case R.id.my_item_auth_layout:
            // The auth row and the auth icon both lead here.
            case R.id.my_auth://视频认证
                // A tag of -1 is still the value from initViews, meaning no user-info reply has
                // arrived.
                if ((int) authIcon.getTag() == -1) {
                    AppUtils.showToast(activityRef.get(), "信息请求失败");
                } else {
                    intent = new Intent(activityRef.get(), VideoAuthActivity.class);
                    intent.putExtra("needRequestWeb", true);
                    startActivity(intent);
                }
                break;
            case R.id.my_item_live_manage_layout:
                startActivity(new Intent(activityRef.get(), LiveManageActivity.class));
                break;
            case R.id.my_item_settings_layout:
                startActivity(new Intent(activityRef.get(), SettingsActivity.class));
                break;
            case R.id.my_item_guide_layout:
                startActivity(new Intent(activityRef.get(), NewUserGuideActivity.class));
                break;
            case R.id.my_withdrawals_btn:
                // authStatus is 1 only after showUserInfo has seen getIsVerfy equal 1. Otherwise a
                // dialog explains that video verification is needed first.
                if (authStatus == 1) {
                    startActivity(new Intent(activityRef.get(), WithdrawalsActivity.class));
                } else {
                    final ButtonDialog dialog = new ButtonDialog(getActivity());
                    // Neither the back key nor an outside touch closes the dialog, so its positive
                    // button, which only dismisses it, is the way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage("需要先视频认证才能提现");
                    dialog.setPositiveListener(DialogDismissListener.create(dialog));
                    dialog.show();
                }
                break;
            case R.id.my_photo_layout:
            case R.id.my_nickname:
                intent = new Intent(activityRef.get(), UserInfoActivity.class);
                // Opens the user-info screen for the signed-in user's own uid.
                intent.putExtra("touid", UserSession.getInstance().getUid());
                startActivity(intent);
            // my_photo_layout and my_nickname fall through to here, which only breaks.
            default:
                break;
        }
    }

    /**
     * The view argument is not used. Being static, this lets DialogDismissListener dismiss the
     * dialog without holding a fragment.
     */
    static void dismissDialog(ButtonDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Posts the parameters from AppUtils.getUserParams to the userinfo endpoint. UserInfoCallback,
     * built with ToUserRoomInfoResponse as its parse class, calls showUserInfo on success.
     */
    public void loadUserInfo() {
        HashMap<String, String> params = AppUtils.getUserParams();
        ApiClient.post(ServerConfig.buildUrl("/account/userinfo"), new RequestParams(params),
                new UserInfoCallback(this, ToUserRoomInfoResponse.class));

    }


}
