/*
 * Bundles a UserInfo record with fan, follow, video and rank counts and a list of
 * UserInfo.RankUserInfo entries inside UserInfoData. The counts default to 0 and the object fields
 * to null until they are set.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.bean.UserInfo;
import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.ArrayList;

/**
 * 获取用户信息
 */
public class UserInfoResponse extends HttpBaseResponse {

    private UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }

    /**
     * This is an inner class, not a static one, so it can only be created through an enclosing
     * UserInfoResponse instance.
     */
    public class UserInfoData{
        private UserInfo userinfo;
        private int fans_num;
        private int follow_num;
        private int video_num;
        private int rank_num;
        private ArrayList<UserInfo.RankUserInfo> rank_userinfo;

        /**
         * rank_num is a separate int, and no code here ties it to the size of rank_userinfo.
         */
        public int getRank_num() {
            return rank_num;
        }

        public void setRank_num(int rank_num) {
            this.rank_num = rank_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        /**
         * Stores the UserInfo reference as given, so later changes made through it are seen by
         * every holder.
         */
        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }

    }
}
