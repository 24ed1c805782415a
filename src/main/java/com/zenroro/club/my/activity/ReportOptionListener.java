/*
 * Dismisses UserInfoActivity's actionDialog on click, with no other effect.
 */
package com.zenroro.club.my.activity;

import android.view.View;

class ReportOptionListener
    implements android.view.View.OnClickListener {
    final UserInfoActivity activity;

    ReportOptionListener(UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.actionDialog.dismiss();
    }
}
