/*
 * Takes entries from the activity's userQueue, one per message 300, and reposts that message every
 * 10 ms to keep the loop going.
 */
package com.zenroro.club.live.activity;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.bean.RoomUserInfo;

class RoomUserInfoQueueHandler extends Handler {

    final LiveActivity activity;

    RoomUserInfoQueueHandler(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 300:
                try {
                    // Pending 300 messages are removed first, so only one loop stays alive even
                    // when 300 is sent again from elsewhere.
                    this.activity.delayHandler.removeMessages(300);
                    // The size check means take is reached only when an entry is present; an empty
                    // queue just waits for the next tick.
                    if (this.activity.userQueue.size() > 0) {
                        RoomUserInfo data = (RoomUserInfo) this.activity.userQueue.take();
                        this.activity.onRoomUserChanged(data);
                    }
                    // One entry per 10 ms tick limits the rate to about 100 users a second. An
                    // InterruptedException ends the loop, because nothing is reposted.
                    sendEmptyMessageDelayed(300, 10);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
