/* Stand-in for the IM SDK's unmarshaller (com.netease.nimlib.net.protocol.marshal.Unpack), written from its callers: reads what Pack writes. */
package com.netease.nimlib.net.protocol.marshal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Unpack {
    private final ByteBuffer buffer;

    public Unpack(ByteBuffer buffer) {
        this.buffer = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }

    public byte popByte() {
        return buffer.get();
    }

    public short popShort() {
        return buffer.getShort();
    }

    /** The bytes not read yet, in a buffer over the same array. */
    public ByteBuffer toByteBuffer() {
        return buffer.duplicate();
    }
}
