/*
 * Handles the user-info command in the same way as entering a room: run reads roomid, uid and the
 * json string from SS_USERS, decodes the string into a RoomUserInfo, and forces the outer uid onto
 * it. The result is dispatched under MS_GET_USER_INFO.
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
public class TcpGetUserInfoResponse extends CMDBean implements Serializable {

    public static final String GET_USER_INFO_ACTION="MS_GET_USER_INFO";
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
        Logger.getInstance().info("TcpGetUserInfoResponse.........................................");
        JSONObject jo = getCmdInfoJsonObject();
        TcpGetUserInfoResponse obj = new TcpGetUserInfoResponse();
        try {
            // cmd is copied so that listeners can see which command produced the object.
            obj.setCmd(getCmd());
            // new JSONObject throws JSONException when SS_USERS is null or not an object, and the
            // message is then dropped after logging.
            JSONObject jsonObjUsers = new JSONObject(jo.get("SS_USERS").toString());
            int roomid = jsonObjUsers.getInt("roomid");
            // getInt also accepts a numeric string, so a uid sent as "12" becomes 12; a missing
            // key throws and drops the message.
            int uid = jsonObjUsers.getInt("uid");
            String json = jsonObjUsers.getString("json");
            // The json value is decoded as a separate document; an empty string gives null, and
            // roomUserInfo then stays null.
            RoomUserInfo bean = gson.fromJson(json, RoomUserInfo.class);
            if (bean != null) {
                // Overwrites the uid decoded from the inner document with the outer one, so the
                // two values always match in the dispatched bean.
                bean.setUid(uid);
            }
            obj.setRoomid(roomid);
            obj.setUid(uid);
            obj.setRoomUserInfo(bean);
            Logger.getInstance().info("TcpGetUserInfoResponse-->" + obj.toString());
            TcpManager.getInstance().dispatch(obj, new ActionKey(GET_USER_INFO_ACTION));
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public String toString() {
        return "TcpGetUserInfoResponse{" +
                "roomid=" + roomid +
                ", uid=" + uid +
                ", roomUserInfo=" + roomUserInfo  +
                '}';
    }

}
