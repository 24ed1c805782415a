/*
 * Wraps one RechargeSuccessBean as the data payload on top of HttpBaseResponse; data is null until
 * setData is called.
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.common.net.HttpBaseResponse;

public class RechargeSuccessBeanResponse extends HttpBaseResponse {

    private RechargeSuccessBean data;

    public RechargeSuccessBean getData() {
        return data;
    }

    public void setData(RechargeSuccessBean data) {
        this.data = data;
    }

}
