/*
 * Pairs a direct ByteBuffer, initially one byte long, with a PacketReader as public mutable
 * fields.
 */
package com.netease.nrtc.video2.packet;

import com.netease.nrtc.util.buffer.PacketReader;

import java.nio.ByteBuffer;

public final class VideoPacketBuffer {
    public ByteBuffer buffer = ByteBuffer.allocateDirect(1);
    public PacketReader reader = new PacketReader();
}
