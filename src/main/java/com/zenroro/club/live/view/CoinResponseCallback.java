package com.zenroro.club.live.view;

import com.zenroro.club.bean.http.CoinResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

/**
 * /account/coin reply: keeps the coin count that paid danmu draws from.
 */
class CoinResponseCallback extends JsonResponseHandler {
    final LiveMasterLayout layout;

    CoinResponseCallback(LiveMasterLayout layout, Class cls) {
        super(cls);
        this.layout = layout;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CoinResponse coinResponse = (CoinResponse) response;
            if (coinResponse.getData() != null) {
                layout.coinNum = coinResponse.getData().getCoin();
            }
        }
    }
}
