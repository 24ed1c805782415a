/*
 * Handles TCP enter-room events for WantToLiveActivity. When the entering uid equals the room id,
 * it resets the room: it sets opened, clears the list and count, updates the charm counter,
 * currentUser and VIP image, posts the count to the UI thread, then queues connect-ok and the
 * timer values on the Cocos view in that order. Any other uid replaces that user's entry in
 * roomUsers and re-sorts with rankComparator. Users of type 0 are also queued for addUserToNative.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpEnterRoomResponse;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxRenderer;

class WantToLiveEnterRoomObserver
        implements ResultCallback {

    final WantToLiveActivity activity;

    WantToLiveEnterRoomObserver(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
    }

    @Override
    public void onResult(Object obj) {
        RoomUserInfo findRoomUser;
        RoomUserInfo roomUserInfo;
        if ((obj instanceof TcpEnterRoomResponse)) {
            Logger.getInstance().error("enterRoomObserver-->");

            TcpEnterRoomResponse responseData = (TcpEnterRoomResponse) obj;
            if (responseData.getUid() == this.activity.roomId) {
                activity.opened = true;
                activity.onlineCount = 0;
                // roomUsers is emptied first, so the count restarts at 0 and becomes 1 after the
                // increment below when no match is found; this branch does not add the anchor to
                // roomUsers.
                activity.roomUsers.clear();
                this.activity.roomUserAdapter.notifyDataSetChanged();
                // Same fallback as the user-info path: historyBeanNum is shown unless it is 0, in
                // which case charm_num is shown.
                int charmNum = ((TcpEnterRoomResponse) obj).getRoomUserInfo().getHistoryBeanNum() == 0 ? ((TcpEnterRoomResponse) obj).getRoomUserInfo().getCharm_num() : ((TcpEnterRoomResponse) obj).getRoomUserInfo().getHistoryBeanNum();
                activity.jqCountText.setText("" + charmNum);
                Logger.getInstance().info("enterRoomObserver-->uid:" + ((TcpEnterRoomResponse) obj).getUid() + ",follow:" + ((TcpEnterRoomResponse) obj).getRoomUserInfo().getFollow());
                activity.currentUser = ((TcpEnterRoomResponse) obj).getRoomUserInfo();
                activity.showImageResource(activity.currentUser.getVip());
                roomUserInfo = ((TcpEnterRoomResponse) obj).getRoomUserInfo();
                findRoomUser = activity.findRoomUser(roomUserInfo.getUid());
                if (findRoomUser != null) {
                    activity.roomUsers.remove(findRoomUser);
                    activity.onlineCount--;
                }
                activity.onlineCount++;
                this.activity.runOnUiThread(new RoomCountUpdateTask(this));
                this.activity.cocosView.queueEvent(WantToLiveConnectOkTask.getInstance());// Notify Native
                this.activity.cocosView.queueEvent(WantToLiveEnterRoomSecondsTask.create((TcpEnterRoomResponse) obj));

            } else {
                // A repeat enter for the same uid removes the old entry first, so the list keeps
                // one entry per uid; for example, a count of 4 drops to 3 and returns to 4.
                findRoomUser = activity.findRoomUser(((TcpEnterRoomResponse) obj).getUid());
                if (findRoomUser != null) {
                    activity.roomUsers.remove(findRoomUser);
                    activity.onlineCount--;
                }
                activity.roomUsers.add(((TcpEnterRoomResponse) obj).getRoomUserInfo());
                activity.onlineCount++;
                // Unlike the anchor branch, this updates the count and the list directly on the
                // calling thread and not through runOnUiThread.
                activity.updateOnlineCount(activity.onlineCount);
                Collections.sort(activity.roomUsers, activity.rankComparator);
                this.activity.roomUserAdapter.notifyDataSetChanged();
            }

            if (((TcpEnterRoomResponse) obj).getRoomUserInfo().getUserType() == 0) {

                this.activity.cocosView.queueEvent(AddUserToNativeTask.create((TcpEnterRoomResponse) obj));
            }
        }
    }

    static void notifyConnectOk() {
        Cocos2dxRenderer.nativeConnectOk();
    }

    /**
     * Sends the entering user's history like count, rocket and fire seconds and hash sign to the
     * renderer; it runs through WantToLiveEnterRoomSecondsTask on the Cocos queue.
     */
    static void setEnterRoomSeconds(TcpEnterRoomResponse tcpEnterRoomResponse) {
        Cocos2dxRenderer.nativeEnterRoomSetSeconds(
                tcpEnterRoomResponse.getRoomUserInfo().getHistoryLikeNum(),
                tcpEnterRoomResponse.getRoomUserInfo().getRocketSeconds(),
                tcpEnterRoomResponse.getRoomUserInfo().getFireSeconds(),
                tcpEnterRoomResponse.getRoomUserInfo().getHash_sign()
        );
    }

    /**
     * The true flag marks the enter-room path; GetUserInfoObserver passes false to the same native
     * call.
     */
    static void addUserToNative(TcpEnterRoomResponse tcpEnterRoomResponse) {
        Cocos2dxRenderer.nativeAddAUser(
                tcpEnterRoomResponse.getUid(),
                tcpEnterRoomResponse.getRoomUserInfo().getVip(),
                tcpEnterRoomResponse.getRoomUserInfo().getAppface(),
                tcpEnterRoomResponse.getRoomUserInfo().getNickname(),
                tcpEnterRoomResponse.getRoomUserInfo().getUserType(),
                true);
    }
}
