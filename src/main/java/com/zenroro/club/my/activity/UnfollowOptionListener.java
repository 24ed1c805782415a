/*
 * Starts an unfollow for the displayed user through activity.unfollowUser.
 */
package com.zenroro.club.my.activity;

import android.view.View;

class UnfollowOptionListener
    implements android.view.View.OnClickListener {
    final UserInfoActivity activity;

    UnfollowOptionListener(UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onClick(View view) {
        // A userId of zero or less counts as no user loaded, so the click is ignored.
        if(activity.userId <= 0)
        {
            return;
        } else
        {
            activity.unfollowUser(activity.userId);
            return;
        }
    }
}
