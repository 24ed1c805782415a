package com.zenroro.club.like.fragment;

import com.zenroro.club.bean.http.CoinResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class CoinBalanceCallback extends JsonResponseHandler {
    final LikeFragment fragment;

    CoinBalanceCallback(LikeFragment likeFragment, Class cls) {
        super(cls);
        this.fragment = likeFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            CoinResponse coinResponse = (CoinResponse) httpBaseResponse;
            if (coinResponse.getData() != null) {
                if (coinResponse.getData().getCoin() > 3000) {
                    if (this.fragment.superLikeDialog != null && this.fragment.superLikeDialog.isShowing()) {
                        this.fragment.superLikeDialog.dismiss();
                    }
                    this.fragment.isSuperLike = true;
                    this.fragment.cardStack.setMode(1);
                    return;
                }
                AppUtils.showToast(this.fragment.contextRef.get(), "你的余额不足，请充值！");
            }
        }
    }
}
