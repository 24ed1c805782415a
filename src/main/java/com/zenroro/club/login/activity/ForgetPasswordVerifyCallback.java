/*
 * Handles the reply to the password-reset request, and every outcome first hides the loading
 * indicator. On result 1 it writes the access token into the stored third-party record for the
 * helper's current openId and then shows the reset-success view. Any other result opens a dialog
 * with the server message, which closes on its positive button or on a tap outside.
 */
package com.zenroro.club.login.activity;

import android.text.TextUtils;

import com.zenroro.club.R;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ForgetPasswordVerifyCallback extends JsonResponseHandler {

    final ForgetPasswordActivity activity;

    /**
     * Token given at construction, copied into the stored third-party record on success.
     */
    final String accessToken;

    ForgetPasswordVerifyCallback(ForgetPasswordActivity activity, Class cls, String token) {
        super(cls);
        this.activity = activity;
        this.accessToken = token;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.hideLoading();
        if (response.getResult() == 1) {
            String openId = activity.thirdLoginHelper.getOpenId();
            // If there is no openId, or no stored record for it, the token update is skipped and
            // success is still shown.
            if (!TextUtils.isEmpty(openId)) {
                ThirdLogin third = activity.thirdLoginHelper.getThirdInfo(openId);
                if (third != null) {
                    third.setAccess_token(accessToken);
                    activity.thirdLoginHelper.updateThirdInfo(third);
                }
            }
            activity.showResetSuccess();
        } else {
            activity.dialog = new ButtonDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setMessage(response.getMsg());
            activity.dialog.setPositiveListener(new ForgetPasswordVerifyDismissListener(this));
            activity.dialog.show();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.hideLoading();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

}
