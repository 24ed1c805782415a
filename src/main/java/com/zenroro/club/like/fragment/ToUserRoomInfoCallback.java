package com.zenroro.club.like.fragment;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ToUserRoomInfoCallback extends JsonResponseHandler {
    final LikeFragment fragment;

    ToUserRoomInfoCallback(LikeFragment likeFragment, Class cls) {
        super(cls);
        this.fragment = likeFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            ToUserRoomInfoResponse toUserRoomInfoResponse = (ToUserRoomInfoResponse) httpBaseResponse;
            if (toUserRoomInfoResponse.getData() != null) {
                this.fragment.toUserInfo = toUserRoomInfoResponse.getData();
                this.fragment.showUserRoom(this.fragment.toUserInfo);
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        if (this.fragment.isAdded()) {
            AppUtils.showToast(this.fragment.contextRef.get(), this.fragment.getString(R.string.fail_to_net));
        }
    }
}
