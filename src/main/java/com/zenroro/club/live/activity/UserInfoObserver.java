/*
 * Applies a user-info reply to the live screen. If the reply's uid equals roomId, the room data,
 * counter, effect and follow button are refreshed. Any other user is re-added to the top-user
 * list. The count changes and any old entry is removed right away, while the add, sort and count
 * display go to runOnUiThread through UserListUpdateTask. A userType 0 user is also queued for the
 * native overlay.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpGetUserInfoResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

class UserInfoObserver implements ResultCallback {

    final LiveActivity activity;

    UserInfoObserver(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onResult(Object response) {
        if (response instanceof TcpGetUserInfoResponse) {
            TcpGetUserInfoResponse userResponse = (TcpGetUserInfoResponse) response;
            // A reply without room info is ignored.
            if (userResponse.getRoomUserInfo() != null) {
                if (userResponse.getUid() == this.activity.roomId) {
                    this.activity.roomData = userResponse.getRoomUserInfo();
                    // Same fallback as on room entry: a zero historyBeanNum shows charm_num
                    // instead.
                    int jq = this.activity.roomData.getHistoryBeanNum() == 0 ? this.activity
                            .roomData.getCharm_num() : this.activity.roomData
                            .getHistoryBeanNum();
                    this.activity.jqNumberText.setText("" + jq);
                    this.activity.showEffectIfValid(this.activity.roomData.getVip());
                    if (this.activity.roomData.getFollow() != 0) {
                        this.activity.hideFollowButton();
                    }
                } else {
                    RoomUserInfo roomUserInfo = userResponse.getRoomUserInfo();
                    // The lookup uses the uid inside the room info, not the uid of the reply.
                    RoomUserInfo info = this.activity.findRoomUser(roomUserInfo.getUid());
                    if (info != null) {
                        this.activity.roomUsers.remove(info);
                        // Removing first and then incrementing keeps a repeated user from being
                        // counted twice: the count stays the same for a known uid and rises by one
                        // for a new one.
                        this.activity.hallIndex--;
                    }
                    this.activity.hallIndex++;
                    this.activity.runOnUiThread(new UserListUpdateTask(this, roomUserInfo));
                }
                if (userResponse.getRoomUserInfo().getUserType() == 0) {
                    this.activity.glSurfaceView.queueEvent(UserInfoUserTask.create(userResponse));
                }
            }
        }
    }

    /**
     * Differs from EnterRoomObserver.addEnterUser only in the last argument, which is false here.
     */
    static void addUserToNative(TcpGetUserInfoResponse response) {
        Cocos2dxRenderer.nativeAddAUser(response.getUid(), response.getRoomUserInfo().getVip(),
                response.getRoomUserInfo().getAppface(), response.getRoomUserInfo().getNickname(),
                response.getRoomUserInfo().getUserType(), false);
    }
}
