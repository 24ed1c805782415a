/*
 * Handles the reply to a password login made with the given password and open id, hiding the
 * loading indicator before either branch. On result 1 it saves the credentials, a SHA-1 digest of
 * the password and the login data, registers the uid with MsgConfig and signs into IM. It then
 * sets the activity's loggedIn and passwordLogin flags and calls onLoginSuccess. Any other result
 * shows the server message in a dialog whose OK button closes it through
 * PhoneLoginRetryClickListener.
 */
package com.zenroro.club.login.activity;

import android.content.SharedPreferences;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.login.LoginResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.msg.fragment.MsgConfig;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.utils.AppUtils;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;

class PhoneLoginSuccessCallback extends JsonResponseHandler {
    final String openId;
    final String password;
    final PhoneLoginActivity activity;

    PhoneLoginSuccessCallback(PhoneLoginActivity phoneLoginActivity, Class mClass, String passwrod, String openId) {
        super(mClass);
        this.activity=phoneLoginActivity;
        this.password=passwrod;
        this.openId = openId;

    }

    public void onFailure(Throwable paramThrowable)  {
      activity.hideLoading();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    /**
     * Adds nothing to the base handling of array replies and only passes them on.
     */
    public void onSuccess(int paramInt, Header[] paramArrayOfHeader, JSONArray paramJSONArray) {
        super.onSuccess(paramInt, paramArrayOfHeader, paramJSONArray);
    }

    public void onSuccess(HttpBaseResponse paramHttpBaseResponse) {
        activity.hideLoading();
        if (paramHttpBaseResponse.getResult() == 1) {
            LoginResponse loginResponse = (LoginResponse) paramHttpBaseResponse;
            activity.saveThirdLogin(password, "", openId);
            activity.saveLoginData(loginResponse.getData(), openId);
            // Mode 0 is MODE_PRIVATE. The digest kept under key pwd is what UpdatePasswordActivity
            // compares a typed old password against.
            SharedPreferences.Editor editor = activity.getSharedPreferences("pwd",  0).edit();
            editor.putString("pwd", AppUtils.sha1(password));
            editor.commit();
            // Both calls receive the uid as a string, so uid 42 becomes "42".
            MsgConfig.setAccount("" + loginResponse.getData().getUid());
            activity.loginIm("" + loginResponse.getData().getUid(), loginResponse.getData().getNetease_token());
            // Both flags are set before onLoginSuccess runs, so they already read true inside it.
            activity.loggedIn = true;
            activity.passwordLogin = true;
            activity.onLoginSuccess();
        } else {
            activity.dialog = new ButtonDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setMessage(paramHttpBaseResponse.getMsg());
            activity.dialog.setPositiveButton(activity.getResources().getString(R.string.ok), new PhoneLoginRetryClickListener(this));
            activity.dialog.show();
        }
    }
}
