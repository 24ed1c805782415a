/*
 * Handles one incoming gift command: run reads the command's JSON object, maps its "SS_USERS"
 * value into a new TcpGiftResponse with the inherited gson, and hands that copy to TcpManager
 * under the "MS_GIFT" action. The dispatched object, not this one, is what listeners receive.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送礼物消息: json carries coin, winCoin, multiple, giftTotalNum, historyBeanNum.
 */
@SuppressWarnings("serial")
public class TcpGiftResponse extends CMDBean implements Serializable {

    public static final String GIFT_ACTION = "MS_GIFT";
    private int uid, roomid, gift_id, gift_num;
    private String json;

    public int getUid() {
        return uid;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getGift_id() {
        return gift_id;
    }

    public int getGift_num() {
        return gift_num;
    }

    public String getJson() {
        return json;
    }

    @Override
    public void run() {
        try {
            JSONObject jo = getCmdInfoJsonObject();
            // JSONObject.get throws JSONException when "SS_USERS" is absent; the catch then logs
            // it and nothing is dispatched.
            TcpGiftResponse obj = gson.fromJson(jo.get("SS_USERS").toString(), TcpGiftResponse.class);
            if (obj != null) {
                // TcpManager.dispatch casts the bean to Serializable to put it in a Bundle, which
                // is why this class implements Serializable.
                TcpManager.getInstance().dispatch(obj, new ActionKey(GIFT_ACTION));
            }
        } catch (JSONException e) {
            Logger.getInstance().logException(e);
        }
    }
}
