/*
 * Runnable that TreasurePrizeCallback queues on the Cocos view; it pushes the bonus from a
 * treasure-box reply to the native renderer through nativeShowBoxCoinNum.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.http.BoxResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

class BoxCoinUpdateTask
        implements Runnable {

    final TreasurePrizeCallback callback;
    final BoxResponse           response;

    BoxCoinUpdateTask(TreasurePrizeCallback treasurePrizeCallback, BoxResponse boxResponse) {
        this.callback = treasurePrizeCallback;
        this.response = boxResponse;
    }

    @Override
    public void run() {
        // getData is known non-null here because TreasurePrizeCallback checks it before queueing
        // this task.
        Cocos2dxRenderer.nativeShowBoxCoinNum(this.response.getData().getBonus());
    }
}
