package com.zenroro.club.like.fragment;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class LikeStatusCallback extends JsonResponseHandler {
    final LikeFragment fragment;

    LikeStatusCallback(LikeFragment likeFragment, Class cls) {
        super(cls);
        this.fragment = likeFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            return;
        }
        if (httpBaseResponse.getResult() == -4) {
            this.fragment.loginRequired = true;
        }
    }
}
