/*
 * Holds int values for coins, levels, a label and private messages, two double rates and a nested
 * To value, all reached through plain getters and setters. It is carried as the data of
 * EnergyQMDResponse. Unset int and double fields read 0, and to reads null.
 */
package com.netease.nim.uikit.bean;

public class EnergyQMDBean {
    private int coin;
    private int charmLevel;
    private int sexLabel;
    private int sweetLevel;
    private int privateMsg;
    /**
     * The two rates are doubles, unlike the int fields, so they can hold fractional values.
     */
    private double rate;
    private double beanRate;

    @Override
    public String toString() {
        // Builds a one-line dump of every field. The nested to value is concatenated through its
        // own toString, or printed as null when unset.
        return "EnergyQMDBean{" +
                "coin=" + coin +
                ", charmLevel=" + charmLevel +
                ", sexLabel=" + sexLabel +
                ", sweetLevel=" + sweetLevel +
                ", privateMsg=" + privateMsg +
                ", rate=" + rate +
                ", beanRate=" + beanRate +
                ", to=" + to +
                '}';
    }

    public double getBeanRate() {
        return beanRate;
    }

    public void setBeanRate(double beanRate) {
        this.beanRate = beanRate;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    private To to;

    public int getSweetLevel() {
        return sweetLevel;
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
    }

    public int getPrivateMsg() {
        return privateMsg;
    }

    public void setPrivateMsg(int privateMsg) {
        this.privateMsg = privateMsg;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getSexLabel() {
        return sexLabel;
    }

    public void setSexLabel(int sexLabel) {
        this.sexLabel = sexLabel;
    }

    public To getTo() {
        return to;
    }

    public void setTo(To to) {
        this.to = to;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
