/*
 * Drives the countdown in RegActivity's codeTipsTimeView. Each tick writes the remaining seconds
 * after the label, and finishing restores the bare label and turns clicks back on.
 */
package com.zenroro.club.login.activity;

import android.os.CountDownTimer;

class RegCountDownTimer extends CountDownTimer {

    final RegActivity activity;

    private String label;
    public RegCountDownTimer(RegActivity activity, String label,
                          long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.label = label;
    }
    @Override
    public void onFinish() {
        activity.codeTipsTimeView.setClickable(true);
        activity.codeTipsTimeView.setText(label);
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 1999 ms left shows as 1.
        activity.codeTipsTimeView.setText(label + "(" + millisUntilFinished / 1000 + "秒)");
    }

}
