/*
 * On click it opens ReportActivity for the displayed user, passing roomInfo's uid as "touid", then
 * dismisses actionDialog.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.view.View;

class ShareOptionListener
    implements android.view.View.OnClickListener {
    final UserInfoActivity activity;

    ShareOptionListener(UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onClick(View view) {
        // Before UserSpaceCallback has stored roomInfo, the click does nothing and the dialog
        // stays open.
        if(activity.roomInfo == null)
        {
            return;
        } else
        {
            Intent intent = new Intent(activity, ReportActivity.class);
            intent.putExtra("touid", activity.roomInfo.getUid());
            activity.startActivity(intent);
            activity.actionDialog.dismiss();
            return;
        }
    }
}
