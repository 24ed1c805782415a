/*
 * Handles the server reply to the activity's profile submission. A reply counts as success only
 * when it is non-null, carries data and has result 1. In that case the callback saves the
 * credentials and a SHA-1 digest of the password, saves the login data, signs into IM with the uid
 * and token, and starts the photo upload with argument 0. Every other reply hides the loading
 * indicator and shows a dialog whose OK button, through PerfectDataDismissClickListener, calls
 * dismissDialog.
 */
package com.zenroro.club.login.activity;

import android.content.Context;
import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.login.LoginResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.utils.AppUtils;

class PerfectDataSubmitCallback extends JsonResponseHandler {
        final PerfectDataActivity activity;

    PerfectDataSubmitCallback(PerfectDataActivity activity,Class clazz)   {
    super(clazz);
            this.activity=activity;
    }

    public void onFailure(Throwable paramThrowable)  {

        activity.hideLoading();
        AppUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse paramHttpBaseResponse)  {
        if (paramHttpBaseResponse != null) {
            // The cast throws ClassCastException unless the parsed reply is a LoginResponse.
            LoginResponse loginResponse = (LoginResponse) paramHttpBaseResponse;
            if (loginResponse.getData() != null && loginResponse.getResult() == 1) {
                // Passes the password, an empty string and the phone number, the same shape the
                // phone-login path uses with its open id.
                activity.saveThirdLogin(activity.password, "" , activity.phone);
                // The change-password screen checks the old password against this digest, as after
                // a phone login.
                activity.getSharedPreferences("pwd", Context.MODE_PRIVATE).edit().putString("pwd", AppUtils.sha1(activity.password)).commit();
                    activity.saveLoginData(loginResponse.getData(),  activity.phone);
                    // The uid is turned into a string by concatenation, so uid 42 becomes "42".
                    activity.loginIm( "" + loginResponse.getData().getUid(),
                            loginResponse.getData().getNetease_token());
                    activity.uploadPhotoWithParams(0);
                // Returns without calling hideLoading. In this method, only the non-success path
                // below hides the indicator.
                return;
            }
        }
            activity.hideLoading();
            activity.dialog = new ButtonDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            // A null reply ends up here and shows the generic network-failure text, because it has
            // no message of its own. A reply whose result is not 1, or that has no data, shows the
            // server's message instead.
            activity.dialog.setMessage(paramHttpBaseResponse != null ? paramHttpBaseResponse.getMsg() : activity.getString(R.string.fail_to_net));
            activity.dialog.setPositiveButton(activity.getResources().getString(R.string.ok), PerfectDataDismissClickListener.create( this));
            activity.dialog.show();
    }

    final void dismissDialog(View v) {
        activity.dialog.dismiss();
    }
}
