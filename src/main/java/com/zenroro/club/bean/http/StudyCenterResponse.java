/*
 * Carries level-progress figures for two tracks, wealth and charm, plus a single maxSweetLevel.
 * Each track has a current, last and max level, the experience needed for the next level, and a
 * percent. The data object is a non-static inner class, so it can only exist alongside an outer
 * StudyCenterResponse. All fields are plain ints that start at 0, so a figure that was never set
 * reads as 0.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class StudyCenterResponse extends HttpBaseResponse {
    private StudyCenterData data;

    public StudyCenterData getData() {
        return data;
    }

    public void setData(StudyCenterData data) {
        this.data = data;
    }

    /**
     * Only the wealth fields have comments. The charm fields pair one to one with them:
     * currCharmLevel with currWealthLevel, lastCharmLevel with lastWealthLevel, and so on.
     */
    public class StudyCenterData{
        private int currWealthLevel;//当前财富等级
        private int lastWealthLevel;//上一等级
        private int maxWealthLevel;//最高等级
        private int nextWealthNeedExp;//到达下一等级需要的经验
        private int wealthPercent;//下一等级进度
        /**
         * Stands alone, with no current, last or progress fields of its own in this class.
         */
        private int maxSweetLevel;
        private int charmPercent;
        private int currCharmLevel;
        private int lastCharmLevel;
        private int maxCharmLevel;
        private int nextCharmNeedExp;
        public int getCurrWealthLevel() {
            return currWealthLevel;
        }
        public void setCurrWealthLevel(int currWealthLevel) {
            this.currWealthLevel = currWealthLevel;
        }
        public int getLastWealthLevel() {
            return lastWealthLevel;
        }
        public void setLastWealthLevel(int lastWealthLevel) {
            this.lastWealthLevel = lastWealthLevel;
        }
        public int getMaxWealthLevel() {
            return maxWealthLevel;
        }
        public void setMaxWealthLevel(int maxWealthLevel) {
            this.maxWealthLevel = maxWealthLevel;
        }
        public int getNextWealthNeedExp() {
            return nextWealthNeedExp;
        }
        public void setNextWealthNeedExp(int nextWealthNeedExp) {
            this.nextWealthNeedExp = nextWealthNeedExp;
        }
        public int getWealthPercent() {
            return wealthPercent;
        }
        public void setWealthPercent(int wealthPercent) {
            // Stored as given: nothing clamps the value to a 0 to 100 range or checks it against
            // the level fields.
            this.wealthPercent = wealthPercent;
        }
        public int getMaxSweetLevel() {
            return maxSweetLevel;
        }
        public void setMaxSweetLevel(int maxSweetLevel) {
            this.maxSweetLevel = maxSweetLevel;
        }
        public int getCharmPercent() {
            return charmPercent;
        }
        public void setCharmPercent(int charmPercent) {
            // Like wealthPercent, this value is stored without any range or consistency check.
            this.charmPercent = charmPercent;
        }
        public int getCurrCharmLevel() {
            return currCharmLevel;
        }
        public void setCurrCharmLevel(int currCharmLevel) {
            this.currCharmLevel = currCharmLevel;
        }
        public int getLastCharmLevel() {
            return lastCharmLevel;
        }
        public void setLastCharmLevel(int lastCharmLevel) {
            this.lastCharmLevel = lastCharmLevel;
        }
        public int getMaxCharmLevel() {
            return maxCharmLevel;
        }
        public void setMaxCharmLevel(int maxCharmLevel) {
            this.maxCharmLevel = maxCharmLevel;
        }
        public int getNextCharmNeedExp() {
            return nextCharmNeedExp;
        }
        public void setNextCharmNeedExp(int nextCharmNeedExp) {
            this.nextCharmNeedExp = nextCharmNeedExp;
        }


    }
}
