/*
 * Holds the gift list in im_giftlist and is carried as the data of IMGiftBeanResponse. Each IMGift
 * has a coin price, an id, a group name, a name, two other int attributes and a checked flag. The
 * flag starts false. GiftPageAdapter and GiftPageGridViewAdapter write it to mark the single
 * picked gift across all pages.
 */
package com.netease.nim.uikit.bean;

import java.util.List;

public class IMGiftBean {

    private List<IMGift> im_giftlist;

    public List<IMGift> getIm_giftlist() {
        return im_giftlist;
    }

    public void setIm_giftlist(List<IMGift> im_giftlist) {
        this.im_giftlist = im_giftlist;
    }

    /**
     * IMGift is an inner, non-static class, so each instance holds a reference to an enclosing
     * IMGiftBean and cannot be created without one.
     */
    public class IMGift {

        private int coin;
        private int effect;
        private String giftid;
        private String group_name;
        private String name;
        private int reper;
        private boolean checked; //添加的字段，用于选取礼物时设置是否选中

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getEffect() {
            return effect;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReper() {
            return reper;
        }

        public void setReper(int reper) {
            this.reper = reper;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
