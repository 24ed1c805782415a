/*
 * Carries two lists of HallMasterData for the hall's follow page: rooms the user follows and
 * recommended rooms. They are kept in separate fields, so either one can be null or empty without
 * affecting the other.
 */
package com.zenroro.club.bean.http.hall;

import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;

/**
 * 直播大厅关注页面返回
 */

public class FollowResponse extends HttpBaseResponse {
    private FollowItemData data;

    public FollowItemData getData() {
        return data;
    }

    public void setData(FollowItemData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class. Both lists are returned by reference, so a caller that
     * edits one changes this object.
     */
    public class FollowItemData{
        private List<HallMasterData> follow_rooms;//关注的主播
        private List<HallMasterData> recomm_rooms;//推荐的主播

        public List<HallMasterData> getFollow_rooms() {
            return follow_rooms;
        }

        public void setFollow_rooms(List<HallMasterData> follow_rooms) {
            this.follow_rooms = follow_rooms;
        }

        public List<HallMasterData> getRecomm_rooms() {
            return recomm_rooms;
        }

        public void setRecomm_rooms(List<HallMasterData> recomm_rooms) {
            this.recomm_rooms = recomm_rooms;
        }
    }
}
