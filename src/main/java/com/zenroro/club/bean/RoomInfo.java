/*
 * Plain holder for a room id, a send count and a list of RoomUserInfo, with accessors that store
 * and return references without copying; unlike HallMasterData it is not Serializable.
 */
package com.zenroro.club.bean;

import java.util.List;

public class RoomInfo {
    private int roomid;
    private int send_num;
    /**
     * 送礼的用户列表
     */
    private List<RoomUserInfo> user_list;

    public int getSend_num() {
        return send_num;
    }
    public void setSend_num(int send_num) {
        this.send_num = send_num;
    }
    public List<RoomUserInfo> getUser_list() {
        return user_list;
    }
    public void setUser_list(List<RoomUserInfo> user_list) {
        this.user_list = user_list;
    }
    public int getRoomid() {
        return roomid;
    }
    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    /**
     * Uses the list's own toString for user_list; a null list prints as null.
     */
    @Override
    public String toString() {
        return "RoomInfo{" +
                "roomid=" + roomid +
                ", send_num=" + send_num +
                ", user_list=" + user_list +
                '}';
    }
}
