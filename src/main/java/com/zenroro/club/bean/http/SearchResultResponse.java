/*
 * Models a search reply as a Search payload that pairs the query keyword with a list of
 * SearchResult rows. Each row describes one user or room by level, avatar, nickname, counters and
 * stream details. Both nested types are non-static inner classes, so every instance is tied to an
 * outer SearchResultResponse. No accessor validates or copies anything: getters hand back the
 * stored references and primitives, and setters store whatever they receive.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;

/**
 * 搜索部分的数据
 */
public class SearchResultResponse extends HttpBaseResponse {

    /**
     * Unlike the other fields here, this one is public as well as having getData and setData, so
     * other code can assign it directly without going through the setter.
     */
    public Search data;

    public Search getData() {
        return data;
    }

    public void setData(Search data) {
        this.data = data;
    }

    /**
     * Search pairs the keyword string with its result list; either one stays null when nothing
     * sets it.
     */
    public class Search{
        private String keyword;
        private List<SearchResult> list;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public List<SearchResult> getList() {
            return list;
        }

        /**
         * Stores the list reference itself, so later changes to the caller's list also change this
         * Search.
         */
        public void setList(List<SearchResult> list) {
            this.list = list;
        }
    }

    /**
     * Holds one result row. Integer fields default to 0 and strings to null, so an unset level,
     * view_num or fans_num cannot be told apart from a real 0.
     */
    public class SearchResult{

        private int level;//等级
        private String appface;//用户头像
        private String nickname;//用户的昵称
        private int follow;
        /**
         * uid and numid are two separate integer identifiers, and no setter checks one against the
         * other.
         */
        private int uid;
        private int numid;
        private String pull_stream;
        private String roombg;
        private String intro;
        private String share_addr;//直播分享地址
        private int view_num;
        /**
         * The slot is a plain int, and no setter checks its range.
         */
        private int slot;//直播间位置
        private int is_online;
        private int fans_num;//关注人数

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPull_stream() {
            return pull_stream;
        }

        public void setPull_stream(String pull_stream) {
            this.pull_stream = pull_stream;
        }

        public String getRoombg() {
            return roombg;
        }

        public void setRoombg(String roombg) {
            this.roombg = roombg;
        }

        public String getShare_addr() {
            return share_addr;
        }

        public void setShare_addr(String share_addr) {
            this.share_addr = share_addr;
        }

        public int getSlot() {
            return slot;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public int getView_num() {
            return view_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAppface() {
            return appface;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getFollow() {
            return follow;
        }

        public int getIs_online() {
            return is_online;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getNumid() {
            return numid;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
