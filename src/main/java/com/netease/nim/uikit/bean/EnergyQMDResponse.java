/*
 * Wraps one EnergyQMDBean as the data payload on top of HttpBaseResponse; data stays null until
 * setData is called.
 */
package com.netease.nim.uikit.bean;

import com.zenroro.club.common.net.HttpBaseResponse;

public class EnergyQMDResponse extends HttpBaseResponse {

    private EnergyQMDBean data;

    public EnergyQMDBean getData() {
        return data;
    }

    public void setData(EnergyQMDBean data) {
        this.data = data;
    }
}
