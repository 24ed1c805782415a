/*
 * Launch screen: onCreate shows the layout and posts a DelayedStarter that runs navigateNext after
 * 500 ms. Meanwhile it fetches the chat price, closes the chat socket client and requests the gift
 * list, whose reply GiftListCallback stores. navigateNext then starts GuideActivity when the
 * installed version code is higher than the stored one. Otherwise it starts HomeActivity for a
 * logged-in user or LoginActivity for anyone else, and this activity finishes in every case.
 * onDestroy cancels a start that is still pending, and a first back press ends the process.
 */
package com.zenroro.club.start.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AppInfo;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.login.activity.GuideActivity;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.utils.SharedPrefs;
import com.netease.nim.uikit.RechargeHelper;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;

import java.util.HashMap;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {

    private RechargeHelper rechargeHelper;

    private Handler startHandler;

    private Runnable startRunnable;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);
        // The runnable keeps this activity referenced until it fires or the activity is
        // destroyed.
        startHandler = new Handler();
        startRunnable = DelayedStarter.create(this);
        // Handler() binds to the looper of the thread running onCreate, so navigateNext later runs
        // on the UI thread.
        startHandler.postDelayed(startRunnable, 500);
        // These calls start at once and are not awaited; navigateNext reads nothing they produce.
        rechargeHelper = new RechargeHelper();
        rechargeHelper.getChatPrice();
        initTcp();
        loadGiftList();
    }

    /** 判断是否更新, 并跳转到指定界面 */
    final void navigateNext() {
        // When showGuideIfUpdated returns true it has already started GuideActivity and finished,
        // so the login check runs only when it returns false.
        if (!showGuideIfUpdated()) {
            if (UserSession.getInstance().isLoggedIn()) {
                goHome();
            } else {
                Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                intent.putExtra("from_start_to_login", true);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 版本有更新时显示向导页
     *
     * @return 是否更新版本
     */
    private boolean showGuideIfUpdated() {
        final SharedPrefs sp = SharedPrefs.create(this, "file_settings");
        boolean isUpdateVer = false;
        // A missing entry reads as 0, so a fresh install with any positive version code sees the
        // guide. With 12 stored and 13 installed, the guide shows once and 13 is stored, so the
        // next launch skips it because the codes are equal.
        int savingCode = (Integer) sp.get("versioncode", 0);
        if (AppInfo.getVersionCode(StartActivity.this) > savingCode) {
            sp.put("version", AppInfo.getVersionName(StartActivity.this));
            sp.put("versioncode", AppInfo.getVersionCode(StartActivity.this));

            Intent intent = new Intent();
            intent.setClass(StartActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
            isUpdateVer = true;
        }
        return isUpdateVer;
    }

    /*************** 加载礼物列表 *****************/

    final void loadGiftList() {
        HashMap<String, String> params = AuthParams.buildAuthParams();

        RequestParams requestParams = new RequestParams(params);
        ApiClient.post(ServerConfig.buildUrl("/live/gift/im_giftlist"),
                requestParams, new GiftListCallback(this, IMGiftBeanResponse.class));
    }

    private void initTcp() {
        // Closes whatever connection the shared chat socket client holds at launch.
        ChatSocketClient.getInstance().close();
    }

    /**
     * 跳转主页
     */
    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops navigateNext from opening another screen after this
        // activity is gone.
        if (startHandler != null && startRunnable != null) {
            startHandler.removeCallbacks(startRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first press ends the whole process; key repeats and other keys go to the
            // default handling.
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
