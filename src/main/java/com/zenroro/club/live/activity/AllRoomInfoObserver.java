/*
 * Turns a full room-info reply from the TCP layer into an outgoing user-info packet. onResult
 * ignores every other response type, and sends nothing when the room info or its user list is null
 * or empty. For a non-empty list it encodes the activity's roomId, the session uid and the list,
 * logs the size and each user's uid and type, and passes the bytes to the activity's sendRawBytes.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.packet.PacketEncoder;
import com.zenroro.club.tcp.receive.TcpAllRoomInfoResponse;

import java.util.Iterator;

class AllRoomInfoObserver implements ResultCallback {

    final LiveActivity activity;

    AllRoomInfoObserver(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onResult(Object response) {
        if (response instanceof TcpAllRoomInfoResponse) {
            TcpAllRoomInfoResponse allResponse = (TcpAllRoomInfoResponse) response;
            // The checks short-circuit, so getUser_list is called only once getRoomInfo is known
            // to be non-null.
            if (allResponse.getRoomInfo() != null && allResponse.getRoomInfo().getUser_list() !=
                    null && allResponse.getRoomInfo().getUser_list().size() != 0) {
                byte[] packet = new PacketEncoder().buildUserInfoPacket
                        (this.activity.roomId, UserSession.getInstance().getUid(), allResponse
                                .getRoomInfo().getUser_list());
                // A null packet from the encoder skips both the logging and the send.
                if (packet != null) {
                    Logger.getInstance().info("GetUserList-->" + allResponse.getRoomInfo()
                            .getUser_list().size());
                    Iterator iterator = allResponse.getRoomInfo().getUser_list().iterator();
                    while (iterator.hasNext()) {
                        RoomUserInfo user = (RoomUserInfo) iterator.next();
                        Logger.getInstance().info("GetUserList-->useId:" + user.getUid() + ",userType:" +
                                user.getUserType());
                    }
                    this.activity.sendRawBytes(packet);
                }
            }
        }
    }
}
