/*
 * Wraps one SendGiftSuccessBean as the data payload on top of HttpBaseResponse; data is null until
 * setData is called.
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.common.net.HttpBaseResponse;

public class SendGiftSuccessResponse extends HttpBaseResponse {

    private SendGiftSuccessBean data;

    public SendGiftSuccessBean getData() {
        return data;
    }

    public void setData(SendGiftSuccessBean data) {
        this.data = data;
    }

}
