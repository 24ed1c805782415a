/*
 * Handles the result of the IM login started by BaseActivity.loginIm. On success it saves the
 * account and password given to that login into ImPrefs and does not use the returned LoginInfo.
 * On failure it shows a long toast with the error code; on an exception it shows a long toast and
 * logs the exception.
 */
package com.zenroro.club.base.ui.acitivity;

import android.util.Log;
import android.widget.Toast;

import com.zenroro.club.msg.fragment.prefs.ImPrefs;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

class LoginCallback implements RequestCallback {

    final BaseActivity activity;

    final String account;
    final String password;

    LoginCallback(BaseActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(Object param) {
        // The raw RequestCallback delivers an Object, which is cast back to the LoginInfo type
        // that loginIm's typed callback expects.
        LoginInfo info = (LoginInfo) param;
        onLoginSuccess(info);
    }

    /**
     * 登录聊天服务器成功登录
     *
     * @param info
     */
    public void onLoginSuccess(LoginInfo info) {
        ImPrefs.setImAccount(account);
        ImPrefs.setImToken(password);
    }

    @Override
    public void onFailed(int code) {
        Toast.makeText(activity, "IM登录失败" + code, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onException(Throwable exception) {
        Toast.makeText(activity, "IM登录异常", Toast.LENGTH_LONG).show();
        Log.i("im_login", exception.toString());
    }

}
