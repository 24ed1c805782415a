package com.netease.nim.uikit.bean;

/**
 * Data of a charge reply (/im/msg/chat): the balance left after the charge.
 */
public class RechargeSuccessBean {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
