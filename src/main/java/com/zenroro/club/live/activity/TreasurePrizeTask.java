/*
 * Runnable that adds the room id and a hash sign to the common user parameters and posts them to
 * the treasure_prize endpoint; TreasurePrizeCallback handles the BoxResponse reply.
 */
package com.zenroro.club.live.activity;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.bean.http.BoxResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.utils.AppUtils;

import java.util.HashMap;

class TreasurePrizeTask
        implements Runnable {

    final WantToLiveActivity activity;
    final String           hashSign;

    TreasurePrizeTask(WantToLiveActivity activity, String hashSign) {
        this.activity = activity;
        this.hashSign = hashSign;
    }

    @Override
    public void run() {
        HashMap userParams = AppUtils.getUserParams();
        // The room id is sent as its decimal text, so room 1024 becomes "1024".
        userParams.put("roomid", "" + this.activity.roomId);
        userParams.put("hash_sign", this.hashSign);
        ApiClient.post(ServerConfig.buildUrl("/live/gift/treasure_prize"), new RequestParams(userParams), new TreasurePrizeCallback(this, BoxResponse.class));
    }
}
