/*
 * Handles the HTTP reply to a gift send. When the result is 1, the reply is read as
 * SendGiftSuccessResponse and its coin balance is written to the cached peer bean, if one exists.
 * Other results and failures change nothing.
 */
package com.zenroro.club.msg.fragment.avchat;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.netease.nim.uikit.bean.SendGiftSuccessResponse;
import com.netease.nim.uikit.cache.ToUserCache;

class SendGiftCallback extends JsonResponseHandler {
    final AVChatController owner;

    SendGiftCallback(AVChatController owner, Class responseClass) {
        super(responseClass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(response.getResult() == 1){
            SendGiftSuccessResponse successResponse = (SendGiftSuccessResponse)response;
            if(ToUserCache.getInstance().getBean() != null) {
                ToUserCache.getInstance().getBean().setCoin(successResponse.getData().getCoin());
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
