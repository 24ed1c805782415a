/*
 * Loads a user's space and hands it to UserInfoActivity. A result of 1 with data stores it in
 * roomInfo and then binds it to the screen. roomInfo is shared: ShareOptionListener checks it for
 * null, and the follow and unfollow callbacks update its follow flag.
 */
package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class UserSpaceCallback extends JsonResponseHandler {
    final UserInfoActivity activity;

    UserSpaceCallback(UserInfoActivity userinfoactivity, Class responseClass) {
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
            ToUserRoomInfoResponse response = (ToUserRoomInfoResponse)httpbaseresponse;
            if(response.getData() != null)
            {
                // Stored before binding so bindRoomInfo and later listeners see the same object.
                activity.roomInfo = response.getData();
                activity.bindRoomInfo(activity.roomInfo);
            }
        }
    }
}
