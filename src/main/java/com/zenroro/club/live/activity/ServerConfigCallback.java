/*
 * Caches every chat server address from the server config and keeps the host and port for the
 * activity's slot. A result other than 1, or null data, leaves the earlier values in place.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.http.ServerConfigResponse;
import com.zenroro.club.bean.http.ServerConfigResponse.ChatCfg;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

import java.util.List;

/**
 * 获取服务器配置回调
 */
class ServerConfigCallback extends JsonResponseHandler {

    final LiveActivity activity;

    ServerConfigCallback(LiveActivity liveActivity, Class cls) {
        super(cls);
        this.activity = liveActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ServerConfigResponse serverResponse = (ServerConfigResponse) response;
            if (serverResponse.getData() != null) {
                List<ChatCfg> chatCfgs = serverResponse.getData().getChatcfg();
                for (ChatCfg chatCfg : chatCfgs) {
                    // Each entry is stored under "slot_" plus its slot number, so slot 3 lands at
                    // "slot_3"; a later entry with the same slot overwrites the earlier one.
                    this.activity.settingsCache.put("slot_" + chatCfg.getSlot(), chatCfg.getAddr());
                    if (chatCfg.getSlot() == this.activity.slot) {
                        // addr has the form host:port
                        String[] serverAddress = chatCfg.getAddr().split(":");
                        // An addr of "h:9000" gives slotAddress "h" and slotNumber 9000; an addr
                        // without a colon makes the index 1 access throw.
                        this.activity.slotAddress = serverAddress[0];
                        this.activity.slotNumber = Integer.valueOf(serverAddress[1]);
                    }
                }
            }
        }
    }
}
