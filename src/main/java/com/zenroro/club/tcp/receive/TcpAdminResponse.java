/*
 * Handles the admin command: run turns the SS_USERS object into a new TcpAdminResponse with Gson
 * and dispatches it under the MS_ADMIN key.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置/取消房间管理员消息
 */
@SuppressWarnings("serial")
public class TcpAdminResponse extends CMDBean implements Serializable {

    /**
     * 设置/取消房间管理员消息
     */
    public static final String ADMIN_ACTION = "MS_ADMIN";

    /**
     * Gson fills these fields from the SS_USERS keys of the same names; keys that are absent leave
     * 0 or null.
     */
    private int uid, roomid, cAdmin;

    private String nickname;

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

    public int getcAdmin() {
        return cAdmin;
    }

    public void setcAdmin(int cAdmin) {
        this.cAdmin = cAdmin;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "TcpAdminResponse{" +
                "uid=" + uid +
                ", roomid=" + roomid +
                ", cAdmin=" + cAdmin +
                ", nickname='" + nickname + '\'' +
                '}';
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpAdminResponse.........................................");
        TcpAdminResponse obj;
        try {
            JSONObject jo = getCmdInfoJsonObject();
            // A missing SS_USERS makes get throw JSONException, which the catch below logs;
            // toString turns the value back into JSON text for Gson.
            String jsonObjUsers = jo.get("SS_USERS").toString();
            // The dispatched object is a new instance, not this one, so this bean's cmd and raw
            // JSON are not carried over.
            obj = gson.fromJson(jsonObjUsers, TcpAdminResponse.class);

            // If SS_USERS is JSON null, its text is "null" and Gson returns null, so nothing is
            // dispatched; malformed text throws an unchecked Gson exception that reaches
            // TcpClient's catch instead.
            if (obj != null) {
                Logger.getInstance().error("TcpAdminResponse-->obj:" + obj.toString());
                TcpManager.getInstance().dispatch(obj, new ActionKey(ADMIN_ACTION));
            }

        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }
}
