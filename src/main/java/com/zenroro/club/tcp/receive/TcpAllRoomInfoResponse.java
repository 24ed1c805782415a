/*
 * Handles the room info command: run parses SS_USERS into a RoomInfo with Gson, wraps it in a new
 * TcpAllRoomInfoResponse and dispatches it under MS_ALL_ROOMINFO_ACTION.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.bean.RoomInfo;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间信息消息
 */
@SuppressWarnings("serial")
public class TcpAllRoomInfoResponse extends CMDBean implements Serializable {

    /**
     * 房间信息消息
     */
    public static final String ALL_ROOMINFO_ACTION = "MS_ALL_ROOMINFO_ACTION";

    private RoomInfo roomInfo;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpAllRoomInfoResponse.........................................");
        JSONObject jo = getCmdInfoJsonObject();
        // cmd is never set on this wrapper, so listeners receive only the RoomInfo.
        TcpAllRoomInfoResponse obj = new TcpAllRoomInfoResponse();
        try {
            // Rebuilding a JSONObject from the text makes any non-object value, such as null or an
            // array, throw JSONException here, and that exception is logged.
            JSONObject jsonObjUsers = new JSONObject(jo.get("SS_USERS").toString());
            // SS_USERS is known to be an object at this point, so Gson returns a RoomInfo rather
            // than null, and the log line below can call toString on it.
            RoomInfo roomBean = gson.fromJson(jsonObjUsers.toString(), RoomInfo.class);
            obj.setRoomInfo(roomBean);
            // Dispatch happens before the log line, so a failure in a listener skips that log.
            TcpManager.getInstance().dispatch(obj, new ActionKey(ALL_ROOMINFO_ACTION));
            Logger.getInstance().error("TcpAllRoomInfoResponse.........................................:" + roomBean.toString());
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }
}
