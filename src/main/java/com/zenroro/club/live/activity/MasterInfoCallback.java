/*
 * Handles the reply with the room master's profile. When the result is 1 and both data and
 * userinfo are present, it stores the profile on the activity, opens the user tips dialog for it
 * and calls getFocusState with its uid. Every other outcome, including a result other than 1, ends
 * in a toast of the server's msg.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.MasterInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class MasterInfoCallback extends JsonResponseHandler {

    final LiveActivity activity;

    MasterInfoCallback(LiveActivity liveActivity, Class cls) {
        super(cls);
        this.activity = liveActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            MasterInfoResponse userinfoResponse = (MasterInfoResponse) response;
            if (userinfoResponse.getData() != null) {
                this.activity.masterInfo = userinfoResponse.getData().getUserinfo();
                if (this.activity.masterInfo != null) {
                    // The empty string and the two zeros are fixed arguments, and sex is narrowed
                    // to short to fit the dialog method.
                    this.activity.showUserTipsDialog(this.activity.masterInfo.getUid(), this
                                    .activity.masterInfo.getNickname(),
                            (short) this.activity.masterInfo.getSex(), this.activity.masterInfo
                                    .getLevel(), this.activity.masterInfo.getNumid(), "", this
                                    .activity.masterInfo.getAppface(), 0, 0);
                    this.activity.getFocusState(this.activity.masterInfo.getUid());
                    // This return keeps a successful reply from also showing the toast below.
                    return;
                }
            }
        }
        AppUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
    }
}
