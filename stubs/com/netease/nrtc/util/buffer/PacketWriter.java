/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.buffer.PacketWriter), written from its callers: writes big-endian fields into a wrapped byte array. */
package com.netease.nrtc.util.buffer;

import java.nio.ByteBuffer;

public class PacketWriter {
    private byte[] data;
    private int position;

    public PacketWriter wrap(byte[] data) {
        this.data = data;
        this.position = 0;
        return this;
    }

    public PacketWriter put(byte v) {
        data[position++] = v;
        return this;
    }

    public PacketWriter put(short v) {
        data[position++] = (byte) (v >> 8);
        data[position++] = (byte) v;
        return this;
    }

    public PacketWriter put(int v) {
        data[position++] = (byte) (v >> 24);
        data[position++] = (byte) (v >> 16);
        data[position++] = (byte) (v >> 8);
        data[position++] = (byte) v;
        return this;
    }

    public PacketWriter put(long v) {
        put((int) (v >>> 32));
        return put((int) v);
    }

    /** Copies len bytes of src from its index 0; src's position is left at the end. */
    public PacketWriter put(ByteBuffer src, int len) {
        for (int i = 0; i < len; i++) {
            data[position++] = src.get(i);
        }
        src.position(len);
        return this;
    }

    /** Copies what was written into out and returns its length. */
    public int writeTo(byte[] out) {
        System.arraycopy(data, 0, out, 0, position);
        return position;
    }
}
