/*
 * Handles the reply to following a user shown in UserInfoActivity. A result of 1 marks the user as
 * followed in both the label and roomInfo, then reloads that user's info. The server message is
 * toasted whatever the result code.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class FollowCallback extends JsonResponseHandler {
    final UserInfoActivity activity;

    FollowCallback(UserInfoActivity userinfoactivity, Class responseClass) {
        super(responseClass);
        activity = userinfoactivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        if(httpbaseresponse.getResult() == 1)
        {
            activity.followText.setText("\u5DF2\u5173\u6CE8");
            activity.roomInfo.setIsFollow(1);
            // Reloading fetches the user again, so the rest of the profile reflects the new follow
            // state.
            activity.loadUserInfo(activity.userId);
        }
        AppUtils.showToast(activity.getApplicationContext(), httpbaseresponse.getMsg());
    }
}
