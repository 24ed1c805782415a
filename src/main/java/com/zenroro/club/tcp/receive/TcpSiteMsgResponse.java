/*
 * Decodes a site-wide message push and dispatches it under MS_SITEMSG. run takes the "SS_USERS"
 * object from the command JSON supplied by CMDBean, and Gson maps its nSeq and json keys onto a
 * new instance. That instance, not this one, goes to TcpManager, with the json payload left as a
 * string.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TcpSiteMsgResponse extends CMDBean  implements Serializable {
    public static final String SITEMSG_ACTION = "MS_SITEMSG";
    private int nSeq;
    private String json;

    public int getnSeq() {
        return nSeq;
    }

    public void setnSeq(int nSeq) {
        this.nSeq = nSeq;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "TcpSiteMsgResponse{" + "nSeq=" + nSeq + ", json='" + json + '\'' + '}';
    }

    @Override
    public void run() {
        Logger.getInstance().info("TcpSiteMsgResponse.........................................");
        JSONObject jsonObject = getCmdInfoJsonObject();
        try {
            String params = jsonObject.get("SS_USERS").toString();
            TcpSiteMsgResponse obj = gson.fromJson(params, TcpSiteMsgResponse.class);
            // A JSON null under "SS_USERS" becomes the text "null", which Gson maps to null, so
            // this check skips dispatch in that case.
            if (null != obj) {
                Logger.getInstance().error("TcpSiteMsgResponse-->obj:" + obj.toString());
                TcpManager.getInstance().dispatch(obj, new ActionKey(SITEMSG_ACTION));
            }
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

}
