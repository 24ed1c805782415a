/*
 * Handles TCP user-info replies for WantToLiveActivity. If the reply's uid equals the room id, it
 * stores the user as currentUser and updates the charm counter and VIP image. Otherwise it drops
 * any existing entry for that user and posts a list update to the UI thread. For user type 0 the
 * reply is also queued on the Cocos view, where addUserToNative registers the user natively.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpGetUserInfoResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

class GetUserInfoObserver
        implements ResultCallback {

    final WantToLiveActivity activity;

    GetUserInfoObserver(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
    }

    @Override
    public void onResult(Object obj) {
        if (!(obj instanceof TcpGetUserInfoResponse))
            return;
        TcpGetUserInfoResponse tcpGetUserInfoResponse = (TcpGetUserInfoResponse) obj;
        if (tcpGetUserInfoResponse.getRoomUserInfo() != null) {
            if (tcpGetUserInfoResponse.getUid() == this.activity.roomId) {
                this.activity.currentUser = ((TcpGetUserInfoResponse) obj).getRoomUserInfo();
                // Shows historyBeanNum and falls back to charm_num only when the history value is
                // 0; for example, history 0 with charm 35 shows 35, and history 12 shows 12.
                int charmNum = this.activity.currentUser.getHistoryBeanNum() == 0 ? this.activity.currentUser.getCharm_num() : this.activity.currentUser.getHistoryBeanNum();
                this.activity.jqCountText.setText("" + charmNum);
                this.activity.showImageResource(this.activity.currentUser.getVip());
            } else {
                RoomUserInfo roomUserInfo = tcpGetUserInfoResponse.getRoomUserInfo();
                RoomUserInfo findRoomUser = this.activity.findRoomUser(roomUserInfo.getUid());
                if (findRoomUser != null) {
                    // Removing the old entry and decrementing first keeps onlineCount unchanged
                    // for a repeat user, while a new user raises it by one; the add itself happens
                    // later in WantToLiveUserListUpdateTask on the UI thread.
                    this.activity.roomUsers.remove(findRoomUser);
                    this.activity.onlineCount--;
                }
                this.activity.onlineCount++;
                this.activity.runOnUiThread(new WantToLiveUserListUpdateTask(this, roomUserInfo));
            }
            if (((TcpGetUserInfoResponse) obj).getRoomUserInfo().getUserType() == 0) {
                this.activity.cocosView.queueEvent(AddUserNativeTask.create((TcpGetUserInfoResponse) obj));
            }
        }
    }

    /**
     * Runs when AddUserNativeTask is executed on the Cocos queue; the final false flag differs
     * from the enter-room path, which passes true to the same native call.
     */
    static void addUserToNative(TcpGetUserInfoResponse tcpGetUserInfoResponse) {
        Cocos2dxRenderer.nativeAddAUser(
                tcpGetUserInfoResponse.getUid(),
                tcpGetUserInfoResponse.getRoomUserInfo().getVip(),
                tcpGetUserInfoResponse.getRoomUserInfo().getAppface(),
                tcpGetUserInfoResponse.getRoomUserInfo().getNickname(),
                tcpGetUserInfoResponse.getRoomUserInfo().getUserType(),
                false);
    }
}
