/*
 * Holds a discover-page payload of two HallMasterData lists, room_list and new_room, inside a
 * NearbyInfoData object. Nothing here links or deduplicates the two lists, so the same room can
 * appear in both.
 */
package com.zenroro.club.bean.http.hall;

import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;

/**
 * 发现界面返回数据
 */

public class FoundResponse extends HttpBaseResponse {

    private NearbyInfoData data;

    public NearbyInfoData getData() {
        return data;
    }

    public void setData(NearbyInfoData data) {
        this.data = data;
    }

    /**
     * This is an inner class, not a static one, so it needs an enclosing FoundResponse instance.
     */
    public class NearbyInfoData{

        private List<HallMasterData> room_list;
        private List<HallMasterData> new_room;

        public List<HallMasterData> getRoom_list() {
            return room_list;
        }

        public List<HallMasterData> getNew_room() {
            return new_room;
        }

        public void setRoom_list(List<HallMasterData> room_list) {
            this.room_list = room_list;
        }

        public void setNew_room(List<HallMasterData> new_room) {
            this.new_room = new_room;
        }
    }
}
