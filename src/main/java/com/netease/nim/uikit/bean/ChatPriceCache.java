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
        // charmLevel is a list index; levels past the last tier use the last tier. Null is
        // returned only when no list is set.
        return bean != null && !bean.isEmpty() ? bean.get(Math.max(0, Math.min(charmLevel, bean.size() - 1))) : null;
    }

    public List<ChatPriceBean> getBean() {
        return bean;
    }
    public void setBean(List<ChatPriceBean> bean) {
        this.bean = bean;
    }
}
