/*
 * Handles the reply to unfollowing a user in UserInfoActivity. Result 1 resets the follow label,
 * sets roomInfo's follow flag to 0 and dismisses actionDialog. The server message is toasted on
 * every reply.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class UnfollowCallback extends JsonResponseHandler {
    final UserInfoActivity activity;

    UnfollowCallback(UserInfoActivity userinfoactivity, Class responseClass) {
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
            activity.followText.setText("\u5173\u6CE8");
            // roomInfo is the object UserSpaceCallback stored, so the flag change is seen by code
            // that reads it later.
            activity.roomInfo.setIsFollow(0);
            activity.actionDialog.dismiss();
        }
        AppUtils.showToast(activity.getApplicationContext(), httpbaseresponse.getMsg());
    }
}
