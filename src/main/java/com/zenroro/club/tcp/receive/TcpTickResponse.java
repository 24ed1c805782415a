/*
 * Decodes the MS_TICK push and dispatches it. run pulls the "SS_USERS" object out of the command
 * JSON provided by CMDBean, and Gson fills a new instance's roomid, nTickUserId, userType and json
 * from keys of those exact names. TcpManager receives that instance under the MS_TICK action key.
 * Unmatched keys are ignored, and missing ones leave defaults: 0 for the ints and null for json.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TcpTickResponse  extends CMDBean implements Serializable {
    public static final String TICK_ACTION = "MS_TICK";

    private int roomid;

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    private int nTickUserId;

    public int getnTickUserId() {
        return nTickUserId;
    }

    public void setnTickUserId(int nTickUserId) {
        this.nTickUserId = nTickUserId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    private int userType;

    private String json;



    @Override public String toString() {
        return "TcpTickResponse{" + "roomid=" + roomid + ", nTickUserId=" + nTickUserId + ", userType=" + userType
                + ", json='" + json + '\'' + '}';
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpTickResponse.........................................");
        JSONObject jsonObject = getCmdInfoJsonObject();
        try {
            String params = jsonObject.get("SS_USERS").toString();
            // The parsed object is distinct from this one; this instance only supplies the raw
            // command, so its own fields stay unset.
            TcpTickResponse obj = gson.fromJson(params, TcpTickResponse.class);
            if (null != obj) {
                Logger.getInstance().error("TcpTickResponse-->obj:" + obj.toString());
                TcpManager.getInstance().dispatch(obj, new ActionKey(TICK_ACTION));
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; it is logged and the push produces no dispatch.
            Logger.getInstance().logException(e);
        }
    }

}
