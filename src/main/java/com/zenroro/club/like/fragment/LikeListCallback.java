package com.zenroro.club.like.fragment;

import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.LikeResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class LikeListCallback extends JsonResponseHandler {
    final LikeFragment fragment;

    LikeListCallback(LikeFragment likeFragment, Class cls) {
        super(cls);
        this.fragment = likeFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            LikeResponse likeResponse = (LikeResponse) httpBaseResponse;
            if (likeResponse.getData() != null) {
                this.fragment.pageNumber = 0;
                this.fragment.users = likeResponse.getData();
                this.fragment.prepareUsers(this.fragment.users);
                if (this.fragment.users.size() < 4) {
                    LikeFragment likeFragment = this.fragment;
                    likeFragment.emptyPageCount++;
                    if (this.fragment.emptyPageCount >= 5) {
                        this.fragment.showEmptyState();
                        return;
                    } else {
                        this.fragment.retryLoad();
                        return;
                    }
                }
                if (!(this.fragment.users == null || this.fragment.users.size() <= 0)) {
                    this.fragment.emptyPageCount = 0;
                    this.fragment.emptyView.setVisibility(View.GONE);
                    this.fragment.cardStack.setVisibility(View.VISIBLE);
                    this.fragment.hintViewLeft.stop();
                    this.fragment.hintViewRight.stop();
                    this.fragment.rootLayout.removeView(this.fragment.hintViewLeft);
                    this.fragment.rootLayout.removeView(this.fragment.hintViewRight);
                    this.fragment.leftAnimator.stop();
                    this.fragment.rightAnimator.stop();
                }
                this.fragment.refreshCardStack();
                return;
            }
            this.fragment.emptyPageCount++;
            this.fragment.showEmptyState();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        if (this.fragment.isAdded()) {
            AppUtils.showToast(this.fragment.contextRef.get(), this.fragment.getString(R.string.fail_to_net));
        }
    }
}
