/*
 * Wraps one IMGiftBean as the data payload on top of HttpBaseResponse; data is null until setData
 * is called.
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.common.net.HttpBaseResponse;

public class IMGiftBeanResponse extends HttpBaseResponse {
    private IMGiftBean data;

    public IMGiftBean getData() {
        return data;
    }

    public void setData(IMGiftBean data) {
        this.data = data;
    }
}
