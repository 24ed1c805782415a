package com.netease.nim.uikit.bean;

import java.util.List;

public class ChatPriceCache {

    private static ChatPriceCache cache;

    private ChatPriceCache(){}

    public static ChatPriceCache getInstance(){
        if(cache == null)
            cache = new ChatPriceCache();
            return cache;
    }

    private List<ChatPriceBean> bean;

    public ChatPriceBean getBeanByCharmLevel(int charmLevel){
        // charmLevel is a list index, so it must lie between 0 and size minus 1. Null is returned
        // only when no list is set.
        return bean != null ? bean.get(charmLevel) : null;
    }

    public List<ChatPriceBean> getBean() {
        return bean;
    }
    public void setBean(List<ChatPriceBean> bean) {
        this.bean = bean;
    }
}
