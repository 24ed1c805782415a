/*
 * Builds the uncompressed body for each outgoing socket packet in a big-endian buffer. Every body
 * starts with the command type and then its own fields. Each builder flips the buffer before
 * returning it, so the buffer is ready for PacketEncoder.encodeWithHeader to read. The caller's
 * bodyLength must equal the bytes written: too small overflows while writing, and too large
 * underflows when the encoder copies bodyLength bytes.
 */
package com.zenroro.club.tcp.packet;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.utils.ByteBufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class PacketBodyFactory {

    /**
     * Type (2), a byte 1, a short 1 and the uid (4) make the nine bytes that buildLoginPacket
     * passes.
     */
    public ByteBuffer buildBasicBody(int bodyLength, int type, int uid) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, type);
        ByteBufferUtils.putByte(byteBuffer, 1);
        ByteBufferUtils.putUnsignedShort(byteBuffer, 1);
        ByteBufferUtils.putUnsignedInt(byteBuffer, uid);

        // Sets the limit to the bytes written and the position to 0, so the encoder reads from the
        // start.
        byteBuffer.flip();
        return byteBuffer;
    }

    /**
     * Type, two ints and the length short take 12 bytes before the payload; the bytes written come
     * from bs, and length is only the field value.
     */
    public ByteBuffer buildBytesBody(int bodyLength, int type, int fromUid, int roomId, int length, byte[] bs) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, type);
        ByteBufferUtils.putUnsignedInt(byteBuffer, fromUid);
        ByteBufferUtils.putUnsignedInt(byteBuffer, roomId);
        ByteBufferUtils.putUnsignedShort(byteBuffer, length);
        byteBuffer.put(bs);

        byteBuffer.flip();
        return byteBuffer;
    }

    /**
     * Type plus two ints: ten bytes.
     */
    public ByteBuffer buildIdBody(int bodyLength, int type, int fromUid, int roomId) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, type);
        ByteBufferUtils.putUnsignedInt(byteBuffer, fromUid);
        ByteBufferUtils.putUnsignedInt(byteBuffer, roomId);

        byteBuffer.flip();
        return byteBuffer;
    }

    /**
     * Type, two ints and the count take 12 bytes, then five per user (4-byte uid, 1-byte type), so
     * two users give 22. Only the first userListSize entries are written, and get throws if the
     * list is shorter.
     */
    public ByteBuffer buildUserListBody(int bodyLength, int type, int roomId, int uid, int userListSize, List<RoomUserInfo> userInfoList) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, type);
        ByteBufferUtils.putUnsignedInt(byteBuffer, roomId);
        ByteBufferUtils.putUnsignedInt(byteBuffer, uid);
        ByteBufferUtils.putUnsignedShort(byteBuffer, userListSize);
        for (int i = 0; i < userListSize; i++) {
            RoomUserInfo info = userInfoList.get(i);
            ByteBufferUtils.putUnsignedInt(byteBuffer, info.getUid());
            ByteBufferUtils.putByte(byteBuffer, info.getUserType());
        }
        byteBuffer.flip();
        return byteBuffer;
    }

    /**
     * Type (2), three ints (12), the colour byte (1) and the length short (2) give 17 bytes before
     * the payload.
     */
    public ByteBuffer buildMessageBody(int bodyLength,
                                       int type, int fromUid, int roomId, int toUid, int fontColor, int length, byte[] bs) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, type);
        ByteBufferUtils.putUnsignedInt(byteBuffer, fromUid);
        ByteBufferUtils.putUnsignedInt(byteBuffer, roomId);
        ByteBufferUtils.putUnsignedInt(byteBuffer, toUid);
        ByteBufferUtils.putByte(byteBuffer, fontColor);
        ByteBufferUtils.putUnsignedShort(byteBuffer, length);
        byteBuffer.put(bs);

        byteBuffer.flip();
        return byteBuffer;
    }

    /**
     * Type, two ints and one value byte: 11 bytes.
     */
    public ByteBuffer buildValueBody(int bodyLength, int type, int fromUid, int roomId, int value) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, type);
        ByteBufferUtils.putUnsignedInt(byteBuffer, fromUid);
        ByteBufferUtils.putUnsignedInt(byteBuffer, roomId);
        ByteBufferUtils.putByte(byteBuffer, value);

        byteBuffer.flip();
        return byteBuffer;
    }

    /**
     * Type, two ints and two shorts: 14 bytes.
     */
    public ByteBuffer buildTwoValueBody(int bodyLength, int type, int fromUid, int roomId, int giftId, int count) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, type);
        ByteBufferUtils.putUnsignedInt(byteBuffer, fromUid);
        ByteBufferUtils.putUnsignedInt(byteBuffer, roomId);
        ByteBufferUtils.putUnsignedShort(byteBuffer, giftId);
        ByteBufferUtils.putUnsignedShort(byteBuffer, count);

        byteBuffer.flip();
        return byteBuffer;
    }

    /**
     * Type plus three ints: 14 bytes.
     */
    public ByteBuffer buildFocusBody(int bodyLength, int type, int fromUid, int toUid, int rsp) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, type);
        ByteBufferUtils.putUnsignedInt(byteBuffer, fromUid);
        ByteBufferUtils.putUnsignedInt(byteBuffer, toUid);
        ByteBufferUtils.putUnsignedInt(byteBuffer, rsp);

        byteBuffer.flip();
        return byteBuffer;
    }

}
