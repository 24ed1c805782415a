/*
 * Dismisses whatever dialog the activity's dialog field holds at click time, which may not be the
 * dialog this listener was attached to.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class ForgetPasswordDismissListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordDismissListener(ForgetPasswordActivity paramForgetPasswordActivity)   {
            this.activity=paramForgetPasswordActivity;
    }

    public void onClick(View paramView)  {
        activity.dialog.dismiss();
    }
}
