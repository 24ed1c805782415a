/*
 * Routes leave-room pushes from the TCP layer. Responses of any other type are ignored, and the
 * response's uid picks one of two activity-side paths.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpLeaveRoomResponse;

class LeaveRoomObserver implements ResultCallback {
    final LiveActivity activity;

    LeaveRoomObserver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        if (!(obj instanceof TcpLeaveRoomResponse)) {
            return;
        }
        TcpLeaveRoomResponse response = (TcpLeaveRoomResponse) obj;
        // A uid equal to roomId calls onOwnRoomEntered directly on the callback's thread; any
        // other uid posts a LeaveRoomTask to the UI thread.
        if (response.getUid() == this.activity.roomId) {
            this.activity.onOwnRoomEntered();
        } else {
            this.activity.runOnUiThread(new LeaveRoomTask(this, response));
        }
    }
}
