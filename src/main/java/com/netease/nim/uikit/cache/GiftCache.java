/*
 * Keeps one shared gift list, set from outside, and makes its first gift the default checked
 * choice on each read and on clear.
 */
package com.netease.nim.uikit.cache;

import com.netease.nim.uikit.bean.IMGiftBean.IMGift;

import java.util.List;

public class GiftCache {

    private static GiftCache instance;

    private static List<IMGift> giftList;

    public static GiftCache getInstance() {
        if (instance == null) {
            instance = new GiftCache();
        }
        return instance;
    }

    private GiftCache() {
    }

    /**
     * Unchecks every gift, then rechecks the first; a null list is skipped and an empty one stays
     * unchecked.
     */
    public void clear() {
        if (giftList != null) {
            for (IMGift g : giftList) {
                g.setChecked(false);
            }

            if (giftList != null && giftList.size() > 0) {
                giftList.get(0).setChecked(true);
            }
        }
    }

    public List<IMGift> getGiftList() {
        if (giftList != null && giftList.size() > 0) {
            giftList.get(0).setChecked(true);
        }
        return giftList;
    }

    public void setGiftList(List<IMGift> giftList) {
        GiftCache.giftList = giftList;
    }
}
