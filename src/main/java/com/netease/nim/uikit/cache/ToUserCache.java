/*
 * Keeps the state of the current chat partner in one lazily created shared object: their id, a
 * bean, a recharge flag and the chat state that ChatUtils.canChat checks before allowing a chat.
 */
package com.netease.nim.uikit.cache;

import com.netease.nim.uikit.bean.EnergyQMDBean;

public class ToUserCache {

    private static ToUserCache instance;
    private EnergyQMDBean bean;
    private String toUid;//对话对象ID
    private int needRecharge = -1;//是否需要充值
    private int chatState = 0;//聊天状态, 1: 正常聊天， 0：常规模式（不能聊天）, -1： 拉黑对方， -2： 被对方拉黑

    private ToUserCache() {

    }

    public static ToUserCache getInstance() {
        if (instance == null) {
            instance = new ToUserCache();
        }
        return instance;
    }

    public void clearCache() {
        bean = null;
        // Dropping the instance makes the next getInstance build a new object, while any caller
        // still holding the old one sees its reset values.
        instance = null;
        toUid = null;
        needRecharge = -1;
        chatState = 0;
    }

    public int getChatState() {
        return chatState;
    }

    public void setChatState(int chatState) {
        this.chatState = chatState;
    }


    public int getNeedRecharge() {
        return needRecharge;
    }

    public void setNeedRecharge(int needRecharge) {
        this.needRecharge = needRecharge;
    }

    public EnergyQMDBean getBean() {
        return bean;
    }

    public void setBean(EnergyQMDBean bean) {
        this.bean = bean;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }
}
