/*
 * Turns a full room snapshot from TCP into a single request for user details. When the snapshot
 * has a non-empty user list, PacketEncoder builds the packet from the activity's room id, the
 * session uid and that list. Each listed user's uid and type is logged before sending. Nothing is
 * sent for other result types.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.packet.PacketEncoder;
import com.zenroro.club.tcp.receive.TcpAllRoomInfoResponse;

/**
 * On a full room snapshot, builds one user-info packet for the room and hands it to sendPacket.
 */
class WantToLiveAllRoomInfoObserver
        implements ResultCallback {

    final WantToLiveActivity activity;

    WantToLiveAllRoomInfoObserver(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
    }

    @Override
    public void onResult(Object obj) {
        if (obj instanceof TcpAllRoomInfoResponse) {

            Logger.getInstance().info("TcpAllRoomInfoResponse-->");
            TcpAllRoomInfoResponse responseData = (TcpAllRoomInfoResponse) obj;
            // The checks short-circuit from left to right, so the user list is read only after
            // room info is known to be non-null, and a list of size 0 also skips everything.
            if (responseData.getRoomInfo() != null && responseData.getRoomInfo().getUser_list() != null && responseData.getRoomInfo().getUser_list().size() != 0) {
                byte[] buildUserInfoPacket = new PacketEncoder().buildUserInfoPacket(this.activity.roomId, UserSession.getInstance().getUid(), responseData.getRoomInfo().getUser_list());
                // A null packet from the encoder means nothing is logged and nothing is sent.
                if (buildUserInfoPacket != null) {
                    Logger.getInstance().info("GetUserList-->" + responseData.getRoomInfo().getUser_list().size());
                    for (RoomUserInfo info : responseData.getRoomInfo().getUser_list()) {
                        Logger.getInstance().info("GetUserList-->useId:" + info.getUid() + ",userType:" + info.getUserType());
                    }

                    this.activity.sendPacket(buildUserInfoPacket);
                }
            }
        }
    }
}
