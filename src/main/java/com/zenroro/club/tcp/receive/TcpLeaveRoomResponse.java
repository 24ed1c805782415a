/*
 * Parses a leave-room push and hands it to TcpManager. run reads the command JSON that CMDBean
 * provides and takes the object under the "SS_USERS" key. Gson builds a fresh TcpLeaveRoomResponse
 * from that object, and the new instance is dispatched under the MS_LEAVE_ROOM action key; the
 * instance running run only supplies the raw command.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TcpLeaveRoomResponse extends CMDBean  implements Serializable {
    public static final String LEAVE_ROOM_ACTION = "MS_LEAVE_ROOM";
    private int roomid;

    @Override
    public String toString() {
        return "TcpLeaveRoomResponse{" + "roomid=" + roomid + ", uid=" + uid + '}';
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    private int uid;

    @Override
    public void run() {
        Logger.getInstance().info("TcpLeaveRoomResponse.........................................");
        JSONObject jsonObject = getCmdInfoJsonObject();
        try {
            // JSONObject.get throws JSONException when "SS_USERS" is absent; the catch below logs
            // it, so nothing is dispatched in that case.
            String params = jsonObject.get("SS_USERS").toString();
            TcpLeaveRoomResponse obj = gson.fromJson(params, TcpLeaveRoomResponse.class);
            if (null != obj) {
                Logger.getInstance().info(obj.toString());
                TcpManager.getInstance().dispatch(obj, new ActionKey(LEAVE_ROOM_ACTION));
            }
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

}
