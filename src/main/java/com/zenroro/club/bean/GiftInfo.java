/*
 * Holds a gift id and a total number, with plain accessors and no checks.
 */
package com.zenroro.club.bean;

public class GiftInfo {
    private int gift_id;
    private int gift_total_num;
    public int getGift_id() {
        return gift_id;
    }
    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }
    public int getGift_total_num() {
        return gift_total_num;
    }
    public void setGift_total_num(int gift_total_num) {
        this.gift_total_num = gift_total_num;
    }

    @Override
    public String toString() {
        // Prints both ints in brackets; gift_id 5 and total 2 give "GiftInfo [gift_id=5,
        // gift_total_num=2]".
        return "GiftInfo [gift_id=" + gift_id + ", gift_total_num=" + gift_total_num + "]";
    }


}
