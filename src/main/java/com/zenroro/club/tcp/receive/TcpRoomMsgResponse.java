/*
 * Turns a room message push into a TcpRoomMsgResponse and dispatches it under MS_ROOMMSG. run
 * fetches the "SS_USERS" object from CMDBean's command JSON and lets Gson fill a fresh instance.
 * nSeq, roomid and json are matched to JSON keys of the same names, and json is passed on as
 * unparsed text for listeners to decode.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TcpRoomMsgResponse extends CMDBean  implements Serializable {
    public static final String ROOMMSG_ACTION = "MS_ROOMMSG";
    private int nSeq;
    private int roomid;
    private String json;

    public int getnSeq() {
        return nSeq;
    }

    public void setnSeq(int nSeq) {
        this.nSeq = nSeq;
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


    @Override public String toString() {
        return "TcpRoomMsgResponse{" + "nSeq=" + nSeq + ", roomid=" + roomid + ", json='" + json + '\'' + '}';
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpRoomMsgResponse.........................................");
        JSONObject jsonObject = getCmdInfoJsonObject();
        try {
            // A missing "SS_USERS" key makes get throw JSONException; it is logged and the push is
            // dropped without dispatch, and the fields of this instance are never filled.
            String params = jsonObject.get("SS_USERS").toString();
            TcpRoomMsgResponse obj = gson.fromJson(params, TcpRoomMsgResponse.class);
            if (null != obj) {
                Logger.getInstance().error("TcpRoomMsgResponse-->obj:" + obj.toString());
                TcpManager.getInstance().dispatch(obj, new ActionKey(ROOMMSG_ACTION));
            }
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

}
