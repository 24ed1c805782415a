/*
 * Per-room user record that extends UserInfo with room-level int values and one String. Each
 * accessor pair reads or writes only its own field, with no checks. Unset ints read 0 and
 * hash_sign reads null, and fields sit between accessors, so declaration order carries no meaning.
 */
package com.zenroro.club.bean;

public class RoomUserInfo extends UserInfo{

    /**
     * isAdmin and userType are separate fields; setting one does not update the other.
     */
    private int isAdmin;

    /**
     * 是否是关注房间 0：否 1：是
     */
    private int follow;
    /**
     * 用户身份 0：普通用户 1：超级用户 2：主持人
     */
    private int userType;

    /**
     * 是否已经是禁言用户
     */
    private int banSecond;

    /**
     * 被禁言的标识
     */
    private String hash_sign;

    /**
     * 历史点赞数
     */
    private int historyLikeNum;
    /**
     * 该房间最后一次点赞数
     */
    private int likeNum;
    /**
     * Written only through its setter; nothing here derives it from the like counts.
     */
    private int historyBeanNum;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    /**
     * Reads a field declared further down; in Java that order is allowed.
     */
    public int getRoomIsOnline() {
        return roomIsOnline;
    }

    public void setRoomIsOnline(int roomIsOnline) {
        this.roomIsOnline = roomIsOnline;
    }

    /**
     * 用户在房间中是否在线
     */
    private int roomIsOnline;

    /**
     * 免费弹幕数量
     */
    private int barrageFree;

    /**
     * Returns the stored int as is; nothing here counts it down.
     */
    public int getBarrageFree() {
        return barrageFree;
    }

    public void setBarrageFree(int barrageFree) {
        this.barrageFree = barrageFree;
    }

    /**
     * 送礼值
     */
    private int sendGiftValue;
    /**
     * Returns the stored int as is, 0 when never set.
     */
    public int getSendGiftValue() {
        return sendGiftValue;
    }
    public void setSendGiftValue(int sendGiftValue) {
        this.sendGiftValue = sendGiftValue;
    }
    public int getIsAdmin() {
        return isAdmin;
    }
    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
    public int getUserType() {
        return userType;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getHistoryLikeNum() {
        return historyLikeNum;
    }

    public void setHistoryLikeNum(int historyLikeNum) {
        this.historyLikeNum = historyLikeNum;
    }

    public int getHistoryBeanNum() {
        return historyBeanNum;
    }

    public void setHistoryBeanNum(int historyBeanNum) {
        this.historyBeanNum = historyBeanNum;
    }

    /**
     * Two independent ints with plain accessors; nothing here counts them down or ties them to
     * banSecond.
     */
    private int rocketSeconds;
    private int fireSeconds;

    public int getRocketSeconds() {
        return rocketSeconds;
    }

    public void setRocketSeconds(int rocketSeconds) {
        this.rocketSeconds = rocketSeconds;
    }

    public int getFireSeconds() {
        return fireSeconds;
    }

    public void setFireSeconds(int fireSeconds) {
        this.fireSeconds = fireSeconds;
    }

    /**
     * Returns the raw int; no conversion to a boolean happens here.
     */
    public int getBanSecond() {
        return banSecond;
    }

    public void setBanSecond(int banSecond) {
        this.banSecond = banSecond;
    }

    /**
     * Returns the stored String, or null when never set.
     */
    public String getHash_sign() {
        return hash_sign;
    }

    public void setHash_sign(String hash_sign) {
        this.hash_sign = hash_sign;
    }
}
