/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.buffer.PacketReader), written from its callers: reads big-endian fields from a byte array, as PacketWriter writes them. */
package com.netease.nrtc.util.buffer;

import java.nio.ByteBuffer;

public class PacketReader {
    private byte[] data;
    public int position;

    public void setData(byte[] data) {
        this.data = data;
        this.position = 0;
    }

    public byte readByte() {
        return data[position++];
    }

    public int readUnsignedShort() {
        int v = ((data[position] & 0xff) << 8) | (data[position + 1] & 0xff);
        position += 2;
        return v;
    }

    public int readInt() {
        int v = ((data[position] & 0xff) << 24) | ((data[position + 1] & 0xff) << 16)
                | ((data[position + 2] & 0xff) << 8) | (data[position + 3] & 0xff);
        position += 4;
        return v;
    }

    public long readId() {
        long high = readInt() & 0xffffffffL;
        long low = readInt() & 0xffffffffL;
        return (high << 32) | low;
    }

    /** Copies len bytes from the current position into dst, starting at dst's index 0. */
    public void readBytes(ByteBuffer dst, int len) {
        if (position + len > data.length) {
            throw new IndexOutOfBoundsException("need " + len + " bytes at " + position);
        }
        for (int i = 0; i < len; i++) {
            dst.put(i, data[position + i]);
        }
        position += len;
    }
}
