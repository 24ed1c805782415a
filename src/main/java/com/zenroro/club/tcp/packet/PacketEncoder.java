/*
 * Turns chat actions into framed byte arrays for the socket. Each build method creates a fresh
 * encoder with its own header and body factories and gets a body from PacketBodyFactory. The size
 * it passes must match that body's layout. encodeWithHeader then copies the body, compresses it
 * with ZLibUtils and puts a three-byte header in front. The header's length field counts the whole
 * packet, header included.
 */
package com.zenroro.club.tcp.packet;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.utils.ZLibUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class PacketEncoder {

    /**
     * Public and unset by the constructor; each build method fills them on its own new encoder,
     * and encodeWithHeader reads headerBuilder from its encoder argument, not from this.
     */
    public PacketHeaderFactory headerBuilder;
    public PacketBodyFactory bodyBuilder;

    // 登录
    public byte[] buildLoginPacket(int uid) {
        PacketEncoder encoder = new PacketEncoder();
        encoder.headerBuilder = new PacketHeaderFactory();
        encoder.bodyBuilder = new PacketBodyFactory();
        // The 9 here and in the header call must match buildBasicBody's layout exactly.
        ByteBuffer byteBuffer = encoder.bodyBuilder.buildBasicBody(9, CommandType.CMD_LOGIN_SRV.getCode(), uid);
        return encoder.encodeWithHeader(encoder, byteBuffer, 9);
    }

    // 进入房间
    public byte[] buildEnterRoomPacket(int uid, int roomId, String msg) {
        // The length field counts bytes, not characters. The body is 12 + n, so a 5-byte message
        // gives 17.
        // A logged-out viewer has no avatar: an empty one is sent.
        byte[] bs = msg == null ? new byte[0] : msg.getBytes();
        int size = bs.length + 12;
        PacketEncoder encoder = new PacketEncoder();
        encoder.headerBuilder = new PacketHeaderFactory();
        encoder.bodyBuilder = new PacketBodyFactory();
        ByteBuffer byteBuffer = encoder.bodyBuilder.buildBytesBody(size,
                CommandType.CMD_ENTER_ROOM_L2C.getCode(), uid, roomId, bs.length, bs);
        return encoder.encodeWithHeader(encoder, byteBuffer, size);
    }

    // 用户进入房间信息
    public byte[] buildUserInfoPacket(int uid, int roomId, List<RoomUserInfo> userInfoList) {
        // A null list yields null instead of a packet, so callers must check the result.
        if (userInfoList == null) {
            return null;
        }
        // Twelve fixed bytes plus five per user, so three users give 27.
        int size = userInfoList.size() * 5 + 12;

        PacketEncoder encoder = new PacketEncoder();
        encoder.headerBuilder = new PacketHeaderFactory();
        encoder.bodyBuilder = new PacketBodyFactory();
        ByteBuffer byteBuffer = encoder.bodyBuilder.buildUserListBody(size,
                CommandType.CMD_USER_INFO_L2C.getCode(),
                uid,
                roomId,
                userInfoList.size(),
                userInfoList);
        return encoder.encodeWithHeader(encoder, byteBuffer, size);
    }

    // 发消息
    public byte[] buildChatPacket(int uid, int roomId, int fromUid, int toUid, String msg) {
        // Unlike the enter-room builder, a null msg throws here, and getBytes uses the platform
        // default charset.
        byte[] bs = msg.getBytes();
        // A 5-byte message gives 17 + 5 = 22.
        int size = 17 + bs.length;

        PacketEncoder encoder = new PacketEncoder();
        encoder.headerBuilder = new PacketHeaderFactory();
        encoder.bodyBuilder = new PacketBodyFactory();
        ByteBuffer byteBuffer = encoder.bodyBuilder.buildMessageBody(size,
                CommandType.CMD_CHAT_L2C.getCode(), uid, roomId, fromUid, toUid, bs.length, bs);
        return encoder.encodeWithHeader(encoder, byteBuffer, size);
    }

    // 点赞
    public byte[] buildThumbsUpPacket(int uid, int roomId, int count) {
        PacketEncoder encoder = new PacketEncoder();
        encoder.headerBuilder = new PacketHeaderFactory();
        encoder.bodyBuilder = new PacketBodyFactory();
        // 11 matches buildValueBody's type, two ints and one byte.
        ByteBuffer byteBuffer = encoder.bodyBuilder.buildValueBody(11,
                CommandType.CMD_THUMBSUP_L2C.getCode(), uid, roomId, count);
        return encoder.encodeWithHeader(encoder, byteBuffer, 11);
    }

    // 送礼物
    public byte[] buildGiftPacket(int uid, int roomId, int id, int count) {
        PacketEncoder encoder = new PacketEncoder();
        encoder.headerBuilder = new PacketHeaderFactory();
        encoder.bodyBuilder = new PacketBodyFactory();
        // 14 matches buildTwoValueBody's type, two ints and two shorts.
        ByteBuffer byteBuffer = encoder.bodyBuilder.buildTwoValueBody(14,
                CommandType.CMD_GIFT_L2C.getCode(), uid, roomId, id, count);
        return encoder.encodeWithHeader(encoder, byteBuffer, 14);
    }

    // 关注
    public byte[] buildFocusPacket(int fromUid, int toUid, int type) {
        PacketEncoder encoder = new PacketEncoder();
        encoder.headerBuilder = new PacketHeaderFactory();
        encoder.bodyBuilder = new PacketBodyFactory();
        // 14 matches buildFocusBody's type plus three ints.
        ByteBuffer byteBuffer = encoder.bodyBuilder.buildFocusBody(14,
                CommandType.CMD_FOCUS_L2C.getCode(), fromUid, toUid, type);
        return encoder.encodeWithHeader(encoder, byteBuffer, 14);
    }

    // 离开房间
    public byte[] buildLeaveRoomPacket (int uid, int roomId) {
        PacketEncoder encoder = new PacketEncoder();
        encoder.headerBuilder = new PacketHeaderFactory();
        encoder.bodyBuilder = new PacketBodyFactory();
        // 10 matches buildIdBody's type plus two ints.
        ByteBuffer byteBuffer = encoder.bodyBuilder.buildIdBody(10,
                CommandType.CMD_LEAVE_ROOM_L2C.getCode(), uid, roomId);
        return encoder.encodeWithHeader(encoder, byteBuffer, 10);
    }

    public byte[] encodeWithHeader(PacketEncoder encoder, ByteBuffer byteBuffer, int bodyLength) {
        if (byteBuffer == null) {
            return null;
        }
        // Copies exactly bodyLength bytes from the buffer's position; fewer remaining throws
        // BufferUnderflowException.
        byte[] body = new byte[bodyLength];
        byteBuffer.get(body);
        byte[] newBody = ZLibUtils.compress(body);

        // Adds the 2-byte length and 1-byte flag of the header, so a 30-byte compressed body makes
        // a 33-byte packet.
        int packetLength = newBody.length + 3 /*2 + 1*/;

        ByteBuffer header = encoder.headerBuilder.buildHeader(packetLength);
        ByteBuffer packet = ByteBuffer.allocate(packetLength).order(ByteOrder.BIG_ENDIAN);
        packet.put(header);
        packet.put(newBody);
        // The backing array is exactly packetLength long and is filled by header plus body, so it
        // is the whole packet.
        return packet.array();
    }

}
