/*
 * Handles the follow command: run decodes SS_USERS with Gson into a new TcpFocusResponse carrying
 * uid, roomid, follow_uid and json, and dispatches it under the MS_FOCUS key.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注主播消息
 */
@SuppressWarnings("serial")
public class TcpFocusResponse extends CMDBean implements Serializable {

    /**
     * 关注主播消息
     */
    public static final String FOCUS_ACTION = "MS_FOCUS";
    /**
     * Gson matches these names to the SS_USERS keys exactly, so follow_uid must arrive under that
     * key; a missing key leaves 0.
     */
    private int uid, roomid, follow_uid;
    private String json;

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

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getFollow_uid() {
        return follow_uid;
    }

    public void setFollow_uid(int follow_uid) {
        this.follow_uid = follow_uid;
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpFocusResponse.........................................");
        TcpFocusResponse obj;
        try {
            JSONObject jo = getCmdInfoJsonObject();
            // A missing SS_USERS throws JSONException, which is logged below, and nothing is
            // dispatched.
            String jsonObjUsers = jo.get("SS_USERS").toString();
            // Gson creates a separate instance, so cmd and the raw JSON of this bean are not
            // passed on.
            obj = gson.fromJson(jsonObjUsers, TcpFocusResponse.class);

            // A JSON null under SS_USERS makes Gson return null, and the message is skipped;
            // malformed text throws an unchecked Gson exception that TcpClient catches and logs.
            if (obj != null) {
                Logger.getInstance().error("TcpFocusResponse-->obj:" + obj.toString());
                TcpManager.getInstance().dispatch(obj, new ActionKey(FOCUS_ACTION));
            }

        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public String toString() {
        return "TcpFocusResponse{" +
                "uid=" + uid +
                ", roomid=" + roomid +
                ", follow_uid=" + follow_uid +
                ", json='" + json + '\'' +
                '}';
    }
}
