/*
 * Handles the login reply. On result 1 it sets locating if qqLoggedIn or wechatLoggedIn is set.
 * With a nonzero loginType it then records the login with the stored third-party openid, and with
 * loginType 0 it only builds the user info; either way it then calls enterHomeOrFinish. Other
 * results toast the server message, and a network failure toasts a generic error.
 */
package com.zenroro.club.login.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.login.LoginResponse;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class LoginThirdCallback extends JsonResponseHandler {

    final ThirdLogin thirdLogin;
    final LoginActivity activity;

    LoginThirdCallback(LoginActivity activity, Class cls, ThirdLogin thirdLogin) {
        super(cls);
        this.activity = activity;
        this.thirdLogin = thirdLogin;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            if (activity.qqLoggedIn || activity.wechatLoggedIn) {
                activity.locating = true;
            }
            // The cast works only when the response passed in is a LoginResponse; any other type
            // throws ClassCastException.
            LoginResponse loginResponse = (LoginResponse) response;
            if(activity.loginType != 0){
                activity.onLoginSuccess(loginResponse.getData(), thirdLogin.getOpenid());
            }else{
                activity.buildUserInfo(loginResponse.getData());
            }
            activity.enterHomeOrFinish();
        } else {
            AppUtils.showToast(activity.getApplicationContext(),response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        AppUtils.showToast(activity.getApplicationContext(),activity.getString(R.string.fail_to_net));
    }

}
