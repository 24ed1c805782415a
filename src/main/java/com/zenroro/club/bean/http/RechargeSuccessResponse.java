/*
 * Wraps a RechargeSuccessBean from the uikit bean package as the data of an HttpBaseResponse; data
 * is null until set.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.netease.nim.uikit.bean.RechargeSuccessBean;

public class RechargeSuccessResponse extends HttpBaseResponse {

    private RechargeSuccessBean data;

    public RechargeSuccessBean getData() {
        return data;
    }

    public void setData(RechargeSuccessBean data) {
        this.data = data;
    }

}
