/*
 * Handles the reply to the gift-list request that StartActivity posts. On a result code of 1 with
 * a non-null gift list, it stores that list in GiftCache. Any other reply leaves the cache as it
 * was, and a failure is only logged.
 */
package com.zenroro.club.start.activity;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.cache.GiftCache;

class GiftListCallback extends JsonResponseHandler {

    final StartActivity activity;

    GiftListCallback(StartActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) {
            // StartActivity builds this callback with IMGiftBeanResponse.class, and this cast
            // depends on that.
            IMGiftBeanResponse giftResponse = (IMGiftBeanResponse) response;
            if (giftResponse.getData() != null && giftResponse.getData().getIm_giftlist() != null) {
                GiftCache.getInstance().setGiftList(giftResponse.getData().getIm_giftlist());
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.getInstance().error("im_giftlist request failed");
    }
}
