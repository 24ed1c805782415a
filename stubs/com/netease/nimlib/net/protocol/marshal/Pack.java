/* Stand-in for the IM SDK's marshaller (com.netease.nimlib.net.protocol.marshal.Pack), written from its callers: a growable little-endian byte buffer. */
package com.netease.nimlib.net.protocol.marshal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Pack {
    private ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);

    private void ensure(int n) {
        if (buffer.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + n)).order(ByteOrder.LITTLE_ENDIAN);
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
    }

    public Pack putByte(byte b) {
        ensure(1);
        buffer.put(b);
        return this;
    }

    public Pack putShort(short s) {
        ensure(2);
        buffer.putShort(s);
        return this;
    }

    public Pack putBytes(byte[] bytes) {
        ensure(bytes.length);
        buffer.put(bytes);
        return this;
    }

    /** The bytes written so far: a heap buffer at position 0 with its limit at the size. */
    public ByteBuffer getBuffer() {
        ByteBuffer out = ByteBuffer.wrap(buffer.array(), 0, buffer.position()).order(ByteOrder.LITTLE_ENDIAN);
        return out;
    }
}
