package com.netease.nim.uikit.bean;

/**
 * The peer user of an /im/msg/imroom reply.
 */
public class To {
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "To{sex=" + sex + "}";
    }
}
