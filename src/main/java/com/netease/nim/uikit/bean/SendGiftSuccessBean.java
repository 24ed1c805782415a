/*
 * Holds five int values, for wealth and charm levels, a multiple and two coin counts. It is
 * carried as the data of SendGiftSuccessResponse. Every field is 0 until set, and each is read and
 * written only through its own getter and setter.
 */
package com.netease.nim.uikit.bean;

public class SendGiftSuccessBean {

    private int wealthLevel;
    private int charmLevel;
    private int multiple;
    private int winCoin;
    private int coin;

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getWinCoin() {
        return winCoin;
    }

    public void setWinCoin(int winCoin) {
        this.winCoin = winCoin;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
