/*
 * Handles the reply to MyFragment.loadUserInfo. A result of 1 with non-null data goes to
 * showUserInfo, while other results, null data and failures change nothing on screen.
 */
package com.zenroro.club.my.fragment;

import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class UserInfoCallback extends JsonResponseHandler {

    final MyFragment fragment;

    UserInfoCallback(MyFragment fragment, Class cla) {
        super(cla);
        this.fragment = fragment;

    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        // 1 is the only result treated as success.
        if (res.getResult() == 1) {
            ToUserRoomInfoResponse response = (ToUserRoomInfoResponse) res;
            if (response.getData() != null) {
                fragment.showUserInfo(response.getData());
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
