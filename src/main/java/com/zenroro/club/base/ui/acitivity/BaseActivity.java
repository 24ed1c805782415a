/*
 * Base screen for its subclasses. On create it drops the title bar, keeps the screen on and
 * registers the activity in ActivityStack, and on destroy it passes the activity back wrapped in a
 * WeakReference. Resume and pause are reported to PageTracker in pairs. It also offers one
 * reusable blocking loading dialog and an IM login whose result LoginCallback handles.
 */
package com.zenroro.club.base.ui.acitivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.analytics.tracker.PageTracker;
import com.zenroro.club.ActivityStack;
import com.zenroro.club.base.ui.view.LoadingDialog;
import com.zenroro.club.common.info.Logger;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.ref.WeakReference;

public class BaseActivity extends FragmentActivity {

    private LoadingDialog loadingDialog;

    public Logger logger = Logger.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // super.onCreate and before a subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ActivityStack.pushActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.finishActivity(new WeakReference<Activity>(this));
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        // Back press and outside touches cannot close the dialog; only hideLoading removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the reference means the next showLoading builds a new dialog.
            loadingDialog = null;
        }
    }

    /**
     * 网易云信登录
     *
     * @param account
     * @param password
     */
    public void loginIm(String account, String password) {
        LoginInfo loginInfo = new LoginInfo(account, password);
        RequestCallback<LoginInfo> callback = new LoginCallback(this, account, password);
        // Login is asynchronous: this returns at once, and the outcome arrives later in
        // LoginCallback.
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(callback);
    }

}
