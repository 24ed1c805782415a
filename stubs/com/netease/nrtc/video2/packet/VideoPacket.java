/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.packet.VideoPacket), written from its callers: the holder the sender and receiver name: its unpacker hands on to the package's VideoPacketUnpacker, its buffer pairs a heap buffer with a writer. */
package com.netease.nrtc.video2.packet;

import com.netease.nrtc.util.buffer.PacketWriter;
import com.netease.nrtc.video2.EncodedFrame;

import java.nio.ByteBuffer;

public final class VideoPacket {
    private VideoPacket() {
    }

    public static final class VideoPacketUnpacker {
        private final com.netease.nrtc.video2.packet.VideoPacketUnpacker unpacker = new com.netease.nrtc.video2.packet.VideoPacketUnpacker();

        public int unpackVersion0(byte[] src, int len, EncodedFrame frame) {
            return unpacker.unpackVersion0(src, len, frame);
        }

        public int unpackVersion1(byte[] src, int len, EncodedFrame frame) {
            return unpacker.unpackVersion1(src, len, frame);
        }

        public int unpackVersion2(byte[] src, int len, EncodedFrame frame) {
            return unpacker.unpackVersion2(src, len, frame);
        }
    }

    public static final class VideoPacketBuffer {
        public ByteBuffer buffer = ByteBuffer.allocate(1);
        public PacketWriter writer = new PacketWriter();
    }
}
