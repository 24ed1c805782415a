/*
 * Handles the reply to a verification-code request. On result 1 it hides codeTipsView, shows
 * codeTipsTimeView, makes that view unclickable and starts a 60-second countdown that ticks once a
 * second. Any other result toasts the server message, and a network failure toasts a generic
 * error.
 */
package com.zenroro.club.login.activity;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ForgetPasswordSendCodeCallback extends JsonResponseHandler {

    final ForgetPasswordActivity activity;

    ForgetPasswordSendCodeCallback(ForgetPasswordActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            activity.codeTipsView.setVisibility(View.INVISIBLE);
            activity.codeTipsTimeView.setVisibility(View.VISIBLE);
            // The timer is built on the first success only and kept on the activity, so later
            // successes reuse it.
            if (activity.countDownTimer == null) {
                String label = activity.resources.getString(R.string.reg_phone_code_tips_time);
                activity.countDownTimer = new ForgetCountDownTimer(activity, label, 60 * 1000, 1000);
            }
            // Clicks stay off until ForgetCountDownTimer.onFinish turns them back on.
            activity.codeTipsTimeView.setClickable(false);
            activity.countDownTimer.start();
        } else {
            AppUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
