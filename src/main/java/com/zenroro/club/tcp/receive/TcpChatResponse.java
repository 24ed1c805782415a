/*
 * Handles the chat command: run decodes the SS_USERS object with Gson straight into a new
 * TcpChatResponse and dispatches it under the MS_CHAT key.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class TcpChatResponse extends CMDBean implements Serializable {
    public static final String CHAT_ACTION = "MS_CHAT";
    /**
     * Every field is filled by Gson from the SS_USERS key with the same name, including vip_level;
     * any key that is absent leaves 0 or null.
     */
    private int chatType;
    /**
     * Holds whatever string the server sends under the json key; it is kept as text and never
     * parsed here.
     */
    private String json;
    private String msg;
    private int roomid;
    private int uid;
    private int vip_level;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpChatResponse.........................................");
        try {
            JSONObject jo = getCmdInfoJsonObject();
            // get throws JSONException when SS_USERS is absent; the catch below logs it, and
            // nothing is dispatched.
            String jsonObjUsers = jo.get("SS_USERS").toString();
            // Gson builds a separate instance, so the cmd and raw JSON set on this bean by
            // TcpClient stay behind.
            TcpChatResponse obj = gson.fromJson(jsonObjUsers, TcpChatResponse.class);

            // A JSON null under SS_USERS becomes the text "null", for which Gson returns null, so
            // the message is dropped; malformed text throws an unchecked exception that TcpClient
            // catches.
            if (obj != null) {
                Logger.getInstance().error("TcpChatResponse-->obj:" + obj.toString());
                TcpManager.getInstance().dispatch(obj, new ActionKey(CHAT_ACTION));
            }

        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public String toString() {
        return "TcpChatResponse{" +
                "uid=" + uid +
                ", roomid=" + roomid +
                ", msg='" + msg + '\'' +
                ", chatType=" + chatType +
                ", json='" + json + '\'' +
                '}';
    }
}
