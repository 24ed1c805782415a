/*
 * Applies a room-entry notice to the live screen. It takes one of three paths, chosen by the uid
 * it carries: the session's own uid, the uid equal to roomId, or any other viewer. Its own entry
 * resets the viewer list and count and queues native setup. The roomId entry refreshes the room
 * data and may restart playback. Another viewer is added to the sorted top-user list. In every
 * case a userType 0 entrant is also queued for the native overlay. The static helpers are the
 * native calls that the tasks passed to glSurfaceView.queueEvent end up running.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpEnterRoomResponse;
import com.zalrador.aka.ffmpeg.PlayerService;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxRenderer;

class EnterRoomObserver implements ResultCallback {

    final LiveActivity activity;

    EnterRoomObserver(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof TcpEnterRoomResponse) {
            TcpEnterRoomResponse response = (TcpEnterRoomResponse) result;
            // Checked before the roomId case, so if the own uid equals roomId only this branch
            // runs.
            if (response.getUid() == UserSession.getInstance().getUid()) {
                this.activity.canSpeak = true;
                // The count restarts at 1, covering the viewer, and the list is cleared, so
                // earlier entries are dropped.
                this.activity.hallIndex = 1;
                this.activity.roomUsers.clear();
                this.activity.topUserAdapter.notifyDataSetChanged();
                // A zero historyBeanNum falls back to charm_num: values 0 and 250 show "250",
                // while 40 and 250 show "40".
                int jqNumber = response.getRoomUserInfo().getHistoryBeanNum() == 0 ? response
                        .getRoomUserInfo().getCharm_num() : response.getRoomUserInfo()
                        .getHistoryBeanNum();
                this.activity.jqNumberText.setText("" + jqNumber);
                Logger.getInstance().info("enterRoomObserver-->uid:" + response.getUid() +
                        ",follow:" + response.getRoomUserInfo().getFollow());
                if (response.getRoomUserInfo().getFollow() == 1) {
                    this.activity.hideFollowButton();
                }
                // Both tasks go into the same event queue in this order, so the connect signal
                // reaches the native side before the seconds are set.
                this.activity.glSurfaceView.queueEvent(ConnectOkTask.getInstance());
                this.activity.glSurfaceView.queueEvent(EnterRoomSecondsTask.create(response));
                if (response.getRoomUserInfo().getIsAdmin() == 1) {
                    this.activity.masterLayout.setManageViewVisibility(0);
                }
            } else if (response.getUid() == this.activity.roomId) {
                // The stored roomData is what UserInfoObserver also replaces when the same uid
                // arrives there.
                this.activity.roomData = response.getRoomUserInfo();
                int charmCount = this.activity.roomData.getHistoryBeanNum() == 0 ? this.activity
                        .roomData.getCharm_num() : this.activity.roomData.getHistoryBeanNum();
                this.activity.jqNumberText.setText("" + charmCount);
                // Any non-zero follow hides the button here, while the own-entry branch hides it
                // only for follow == 1.
                if (this.activity.roomData.getFollow() != 0) {
                    this.activity.hideFollowButton();
                }
                this.activity.showEffectIfValid(this.activity.roomData.getVip());
                // Playback is restarted only from the OFFLINE state, and offline mode is switched
                // off first.
                if (PlayerService.mState == PlayerService.State.OFFLINE) {
                    this.activity.masterLayout.setOfflineMode(false);
                    this.activity.startPlayService();
                }
            } else {
                // An existing entry for the same uid is removed with a matching decrement, so a
                // repeat nets zero: a count of 5 goes to 6 for a new uid and stays 5 for a
                // repeated one.
                RoomUserInfo userInfo = this.activity.findRoomUser(response.getUid());
                if (userInfo != null) {
                    this.activity.roomUsers.remove(userInfo);
                    this.activity.hallIndex--;
                }
                this.activity.roomUsers.add(response.getRoomUserInfo());
                this.activity.hallIndex++;
                this.activity.setOnlineNum(this.activity.hallIndex);
                // chatHelper serves as the Comparator that orders the top-user list before the
                // adapter refreshes.
                Collections.sort(this.activity.roomUsers, this.activity.chatHelper);
                this.activity.topUserAdapter.notifyDataSetChanged();
            }
            // Runs after whichever branch was taken, so the own uid or the roomId uid is also
            // added to the overlay when its userType is 0.
            if (response.getRoomUserInfo().getUserType() == 0) {
                this.activity.glSurfaceView.queueEvent(EnterRoomUserTask.create(response));
            }
        }
    }

    static void notifyConnectOk() {
        Cocos2dxRenderer.nativeConnectOk();
    }

    /**
     * Passes historyLikeNum, rocketSeconds, fireSeconds and hash_sign from the entrant's room
     * info, in that order.
     */
    static void enterRoomSetSeconds(TcpEnterRoomResponse response) {
        Cocos2dxRenderer.nativeEnterRoomSetSeconds(response.getRoomUserInfo().getHistoryLikeNum
                        (), response.getRoomUserInfo().getRocketSeconds(),
                response.getRoomUserInfo().getFireSeconds(), response
                        .getRoomUserInfo().getHash_sign());
    }

    /**
     * Same native call as UserInfoObserver.addUserToNative, except that the last argument is true
     * here and false there.
     */
    static void addEnterUser(TcpEnterRoomResponse response) {
        Cocos2dxRenderer.nativeAddAUser(response.getUid(), response.getRoomUserInfo().getVip(),
                response.getRoomUserInfo().getAppface(), response.getRoomUserInfo().getNickname(),
                response.getRoomUserInfo().getUserType(), true);
    }
}
