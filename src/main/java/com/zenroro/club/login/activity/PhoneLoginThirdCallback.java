/*
 * Handles the reply to a third-party login. On result 1 it marks the activity logged in only if a
 * third-party login was started or resumed. It then saves the reply data and calls onLoginSuccess.
 * A different result shows the server message as a toast, and a network failure shows the failure
 * toast.
 */
package com.zenroro.club.login.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.login.LoginResponse;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class PhoneLoginThirdCallback extends JsonResponseHandler {
    final ThirdLogin login;
    final PhoneLoginActivity activity;

    PhoneLoginThirdCallback(PhoneLoginActivity phoneLoginActivity, Class mClass, ThirdLogin thirdLogin) {
        super(mClass);
        this.activity=phoneLoginActivity;
        this.login=thirdLogin;

    }

    public void onFailure(Throwable paramThrowable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // Without either flag, loggedIn is left unchanged, but the data is still saved and
            // onLoginSuccess still runs.
            if ((activity.thirdLoginStarted) || (activity.thirdLoginResumed))
                activity.loggedIn = true;
            LoginResponse loginResponse = (LoginResponse) response;
            // loginType 0 takes the account-data path. Every other value saves the data as login
            // data under the stored record's open id.
            if (activity.loginType != 0) {
                activity.saveLoginData(loginResponse.getData(), login.getOpenid());
            } else {
                activity.saveAccountData(loginResponse.getData());
            }
            activity.onLoginSuccess();
        } else {
            AppUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }
}
