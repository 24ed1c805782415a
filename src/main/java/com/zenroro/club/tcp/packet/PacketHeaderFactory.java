/*
 * Builds the three-byte header that PacketEncoder puts before each compressed body: the total
 * packet length as an unsigned short, then a byte 1, flipped so it is ready to read.
 */
package com.zenroro.club.tcp.packet;

import com.zenroro.club.utils.ByteBufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PacketHeaderFactory {

    public ByteBuffer buildHeader(int length) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN);
        ByteBufferUtils.putUnsignedShort(byteBuffer, length);
        ByteBufferUtils.putByte(byteBuffer, 1);
        byteBuffer.flip();

        return byteBuffer;
    }

}
