/*
 * Click listener bound to UserInfoActivity; its onClick body is empty, so clicks on its view have
 * no effect.
 */
package com.zenroro.club.my.activity;

import android.view.View;

class FollowOptionListener
    implements android.view.View.OnClickListener {
    final UserInfoActivity activity;

    FollowOptionListener(UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onClick(View view) {
    }
}
