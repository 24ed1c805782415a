/*
 * Handles the enter-room command: run reads roomid, uid and json from SS_USERS, where json is a
 * second JSON document stored as a string and decoded into a RoomUserInfo. The outer uid is copied
 * into that bean, and the result is dispatched under MS_ENTER_ROOM.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class TcpEnterRoomResponse extends CMDBean implements Serializable {

    public static final String ENTER_ROOM_ACTION="MS_ENTER_ROOM";
    private int roomid,uid;
    private RoomUserInfo roomUserInfo;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public RoomUserInfo getRoomUserInfo() {
        return roomUserInfo;
    }

    public void setRoomUserInfo(RoomUserInfo roomUserInfo) {
        this.roomUserInfo = roomUserInfo;
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpEnterRoomResponse.........................................");
        JSONObject jo = getCmdInfoJsonObject();
        TcpEnterRoomResponse obj = new TcpEnterRoomResponse();
        try {
            // Unlike most handlers in this package, this one copies cmd onto the dispatched
            // object.
            obj.setCmd(getCmd());
            // A non-object SS_USERS value, such as null, throws JSONException here, and that
            // exception is logged below.
            JSONObject jsonObjUsers = new JSONObject(jo.get("SS_USERS").toString());
            // getInt throws JSONException when a key is missing or not numeric, which drops the
            // whole message.
            int roomid = jsonObjUsers.getInt("roomid");
            int uid = jsonObjUsers.getInt("uid");
            String json = jsonObjUsers.getString("json");
            // Gson returns null for empty text, so json "" yields no bean and roomUserInfo stays
            // null in the dispatched object.
            RoomUserInfo bean = gson.fromJson(json, RoomUserInfo.class);
            if (bean != null) {
                // The uid from the outer object replaces any uid Gson read from the inner
                // document.
                bean.setUid(uid);
            }
            obj.setRoomid(roomid);
            obj.setUid(uid);
            obj.setRoomUserInfo(bean);
            Logger.getInstance().info("TcpEnterRoomResponse-->" + obj.toString());
            TcpManager.getInstance().dispatch(obj, new ActionKey(ENTER_ROOM_ACTION));
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public String toString() {
        return "TcpEnterRoomResponse{" +
                "roomid=" + roomid +
                ", uid=" + uid +
                ", roomUserInfo=" + roomUserInfo  +
                '}';
    }

}
