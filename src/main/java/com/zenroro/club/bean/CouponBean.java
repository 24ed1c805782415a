/*
 * Response wrapper that extends the shared HTTP base response and carries one Coupon payload in
 * data. Coupon groups two lists of CouponClass entries with one MyCoupon entry, and each class is
 * plain fields with matching getters and setters and no checks. The nested classes are inner, not
 * static, so Java code must build them through an enclosing bean, as in bean.new Coupon().
 */
package com.zenroro.club.bean;

import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;

public class CouponBean extends HttpBaseResponse {
    /**
     * Null until setData is called.
     */
    private Coupon data;

    public class Coupon {
        /**
         * The getter returns this list itself, not a copy, so changes made by callers show up in
         * the bean.
         */
        private List<CouponClass> historyList;

        public List<CouponClass> getHistoryList() {
            return historyList;
        }

        public void setHistoryList(List<CouponClass> historyList) {
            this.historyList = historyList;
        }

        public List<CouponClass> getWeekList() {
            return weekList;
        }

        /**
         * Stores the caller's list reference as is, including null.
         */
        public void setWeekList(List<CouponClass> weekList) {
            this.weekList = weekList;
        }

        /**
         * Returns the stored MyCoupon object, or null when none was set.
         */
        public MyCoupon getMyRank() {
            return myRank;
        }

        public void setMyRank(MyCoupon myRank) {
            this.myRank = myRank;
        }

        /**
         * Declared after the accessors; field order does not affect how they are used.
         */
        private List<CouponClass> weekList;
        private MyCoupon myRank;
    }

    /**
     * One entry of historyList or weekList; each int field reads 0 and each String field null when
     * never set.
     */
    public class CouponClass {
        private int age;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getNumid() {
            return numid;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Accessor and field share the socre spelling, so renaming one side alone breaks the
         * pairing.
         */
        public int getSocre() {
            return socre;
        }

        public void setSocre(int socre) {
            this.socre = socre;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * String fields stay null when unset, unlike the int fields, which read 0.
         */
        private String appface;
        private String intro;
        private int level;
        private String nickname;
        private int rank;
        private int numid;
        private int sex;
        private int socre;
        private int uid;
    }

    /**
     * Single record stored in myRank, with separate history and week rank and score values.
     */
    public class MyCoupon {
        private String appface;

        public String getAppface() {
            return appface;
        }

        /**
         * Accessors are interleaved with the appface pair; each still reads or writes only its own
         * field.
         */
        public int getHistoryRank() {
            return historyRank;
        }

        public void setHistoryRank(int historyRank) {
            this.historyRank = historyRank;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public int getHistoryScore() {
            return historyScore;
        }

        public void setHistoryScore(int historyScore) {
            this.historyScore = historyScore;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getWeekScore() {
            return weekScore;
        }

        public void setWeekScore(int weekScore) {
            this.weekScore = weekScore;
        }

        public int getWeekRank() {
            return weekRank;
        }

        public void setWeekRank(int weekRank) {
            this.weekRank = weekRank;
        }

        /**
         * Unset int values read as 0.
         */
        private int historyRank;
        private int historyScore;
        private String nickname;
        private int uid;
        private int weekScore;
        private int weekRank;
    }

    /**
     * Returns null when no data has been set.
     */
    public Coupon getData() {
        return data;
    }

    /**
     * Stores the given object as is, including null; nothing is copied or checked.
     */
    public void setData(Coupon data) {
        this.data = data;
    }
}
