package com.zenroro.club.like.fragment;

import android.util.Log;

import com.zenroro.club.bean.http.like.LikeResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class LikeMoreCallback extends JsonResponseHandler {
    final LikeFragment fragment;

    LikeMoreCallback(LikeFragment likeFragment, Class cls) {
        super(cls);
        this.fragment = likeFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            LikeResponse likeResponse = (LikeResponse) httpBaseResponse;
            if (likeResponse.getData() != null) {
                this.fragment.prepareUsers(likeResponse.getData());
                this.fragment.users.addAll(likeResponse.getData());
            } else {
                this.fragment.showEmptyState();
            }
            this.fragment.cardStack.setData(this.fragment.users);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        Log.d("mr", "-------------onFailure-------------------");
        if (this.fragment.users.size() < 5) {
            this.fragment.showLoadError();
        }
    }
}
