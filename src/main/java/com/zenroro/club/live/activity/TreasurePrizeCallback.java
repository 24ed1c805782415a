/*
 * Handles the treasure-prize HTTP reply for TreasurePrizeTask. A result of 1 that carries data
 * queues BoxCoinUpdateTask on the Cocos view to show the bonus. Other results are ignored, and a
 * network failure shows the fail_to_net toast.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.BoxResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class TreasurePrizeCallback
        extends JsonResponseHandler {

    final TreasurePrizeTask parent;

    TreasurePrizeCallback(TreasurePrizeTask task, Class cls) {
        super(cls);
        this.parent = task;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            BoxResponse boxResponse = (BoxResponse) response;
            // The data check matters because BoxCoinUpdateTask calls getData().getBonus() without
            // checking for null.
            if (boxResponse != null && boxResponse.getData() != null) {

                this.parent.activity.cocosView.queueEvent(new BoxCoinUpdateTask(this, boxResponse));
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        AppUtils.showToast(this.parent.activity.getApplicationContext(), this.parent.activity.getString(R.string.fail_to_net));
    }
}
