/*
 * Wraps a list of ChatPriceBean tiers as the data payload on top of HttpBaseResponse; data stays
 * null until setData is called.
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;

public class ChatPriceResponse extends HttpBaseResponse {
    private List<ChatPriceBean> data;

    public List<ChatPriceBean> getData() {
        return data;
    }

    public void setData(List<ChatPriceBean> data) {
        this.data = data;
    }
}
