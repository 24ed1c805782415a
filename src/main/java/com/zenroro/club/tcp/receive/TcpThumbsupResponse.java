/*
 * Handles a thumbs-up push. run reads the "SS_USERS" object from the command JSON that CMDBean
 * holds, and Gson maps uid, roomid, thumbsupRequestWebType and json onto a new TcpThumbsupResponse
 * by field name. The result is dispatched to TcpManager under MS_THUMBSUP; keys absent from the
 * JSON leave the int fields at 0 and json null.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TcpThumbsupResponse  extends CMDBean  implements Serializable {
    public static final String THUMBSUP_ACTION = "MS_THUMBSUP";
    private int uid;
    private int roomid;


    /**
     * Raw payload text, left unparsed for listeners.
     */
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

    /**
     * Passed through from the push unchanged; nothing here interprets its value.
     */
    private int thumbsupRequestWebType;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getThumbsupRequestWebType() {
        return thumbsupRequestWebType;
    }

    public void setThumbsupRequestWebType(int thumbsupRequestWebType) {
        this.thumbsupRequestWebType = thumbsupRequestWebType;
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpThumbsupResponse.........................................");
        JSONObject jsonObject = getCmdInfoJsonObject();
        try {
            // Failing to find "SS_USERS" surfaces as JSONException, which is caught below and
            // logged, so listeners hear nothing for that push.
            String params = jsonObject.get("SS_USERS").toString();
            TcpThumbsupResponse obj = gson.fromJson(params, TcpThumbsupResponse.class);
            if (null != obj) {
                Logger.getInstance().error("TcpThumbsupResponse-->obj:" + obj.toString());
                TcpManager.getInstance().dispatch(obj, new ActionKey(THUMBSUP_ACTION));
            }
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

    @Override public String toString() {
        return "TcpThumbsupResponse{" + "uid=" + uid + ", roomid=" + roomid + ", thumbsupRequestWebType="
                + thumbsupRequestWebType + ", json='" + json + '\'' + '}';
    }

}
