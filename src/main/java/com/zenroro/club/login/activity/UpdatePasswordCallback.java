/*
 * Handles the reply to the password-update request, and every outcome first hides the loading
 * indicator. On result 1 it saves the access token given at construction, with an empty second
 * argument and the helper's current openId. It then shows a dialog whose OK button runs
 * dismissAndFinish. Any other result shows a dialog that also closes on an outside tap and whose
 * OK button runs dismissDialog. The two listener classes reach these methods through the callback.
 */
package com.zenroro.club.login.activity;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class UpdatePasswordCallback extends JsonResponseHandler {

    final UpdatePasswordActivity activity;

    /**
     * Token saved through saveThirdLoginToken when the update succeeds.
     */
    final String accessToken;

    UpdatePasswordCallback(UpdatePasswordActivity activity, Class cls, String token) {
        super(cls);
        this.activity = activity;
        this.accessToken = token;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.hideLoading();
        if (response.getResult() == 1) {
            activity.saveThirdLoginToken(accessToken,"",activity.thirdLoginHelper.getOpenId());
            activity.dialog = new ButtonDialog(activity);
            // Tapping outside does not close the dialog, so the OK listener runs logout and
            // finish.
            activity.dialog.setCanceledOnTouchOutside(false);
            activity.dialog.setMessage(response.getMsg());
            activity.dialog.setPositiveButton(activity.getResources().getString(R.string.ok),
                    UpdatePasswordOkListener.create(this));
            activity.dialog.show();
        } else {
            activity.dialog = new ButtonDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setMessage(response.getMsg());
            activity.dialog.setPositiveButton(activity.getResources().getString(R.string.ok),
                    UpdatePasswordCancelListener.create(this));
            activity.dialog.show();

        }
    }

    /**
     * Closes the current dialog and leaves the user on the screen to try again.
     */
    final void dismissDialog(View view) {
        activity.dialog.dismiss();
    }
    /**
     * Dismisses the dialog before logout and finish, so it is not left showing over a closing
     * activity.
     */
    final void dismissAndFinish(View view) {
        activity.dialog.dismiss();
        activity.logout();
        activity.finish();
    }

    @Override
    public void onFailure(Throwable error) {
        activity.hideLoading();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

}
