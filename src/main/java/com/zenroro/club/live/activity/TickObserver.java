/*
 * Handles kick (tick) pushes from the TCP layer. Each TcpTickResponse is logged and then split by
 * whether the kicked user is the logged-in user.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpTickResponse;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.utils.AppUtils;

class TickObserver implements ResultCallback {
    final LiveActivity activity;

    TickObserver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        if (!(obj instanceof TcpTickResponse)) {
            return;
        }
        final TcpTickResponse response = (TcpTickResponse) obj;

        // A debug line: logged, not shown to the viewers.
        Logger.getInstance().info(
                "tickObserver-->nTickUserId:" + response.getnTickUserId()
                        + ",userType:" + response.getUserType() + ",json:" + response.getJson());

        // When the session user is the one kicked, showOfflineDialog is called directly on the
        // callback's thread with two fixed text arguments and true. Otherwise a TickRemoveRunnable
        // is posted to the UI thread to drop that user from the room list.
        if (response.getnTickUserId() == UserSession.getInstance().getUid()) {
            this.activity.showOfflineDialog("主播", "5分钟", true);
        } else {
            this.activity.runOnUiThread(new TickRemoveRunnable(this, response));
        }
    }
}
