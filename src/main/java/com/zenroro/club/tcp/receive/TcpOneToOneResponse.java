/*
 * Decodes a one-to-one message push in two passes and dispatches it. run pulls the "SS_USERS"
 * object from the command JSON that CMDBean provides, and Gson maps srcUserId, dstUserId and json
 * onto a new instance by field name. That json string is then parsed a second time into a
 * MatchMessageBean stored in data, so listeners for MS_ONE_TO_ONE get both the raw text and the
 * typed message.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TcpOneToOneResponse extends CMDBean  implements Serializable {
    public static final String ONE_TO_ONE_ACTION = "MS_ONE_TO_ONE";
    private int srcUserId;
    private int dstUserId;

    public int getSrcUserId() {
        return srcUserId;
    }

    public void setSrcUserId(int srcUserId) {
        this.srcUserId = srcUserId;
    }

    public int getDstUserId() {
        return dstUserId;
    }

    public void setDstUserId(int dstUserId) {
        this.dstUserId = dstUserId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public MatchMessageBean getData() {
        return data;
    }

    public void setData(MatchMessageBean data) {
        this.data = data;
    }

    /**
     * Raw JSON text of the message body, kept as received; data is derived from it in run.
     */
    private String json;
    private MatchMessageBean data;

    @Override
    public void run() {
        Logger.getInstance().info("TcpOneToOneResponse.........................................");
        JSONObject jsonObject = getCmdInfoJsonObject();
        try {
            String params = jsonObject.get("SS_USERS").toString();
            TcpOneToOneResponse obj = gson.fromJson(params, TcpOneToOneResponse.class);
            if (null != obj) {
                Logger.getInstance().error("TcpOneToOneResponse-->obj:" + obj.toString());
                String jsonStr = obj.getJson();
                // Gson returns null for a null string, so when the push carries no json field,
                // data stays null and the object is still dispatched.
                MatchMessageBean data = gson.fromJson(jsonStr, MatchMessageBean.class);
                obj.setData(data);
                TcpManager.getInstance().dispatch(obj, new ActionKey(ONE_TO_ONE_ACTION));
            }
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }

    @Override
    public String toString() {
        return "TcpOneToOneResponse{" + "srcUserId=" + srcUserId + ", dstUserId=" + dstUserId + ", json='" + json + '\''
                + ", data=" + data + '}';
    }
}
