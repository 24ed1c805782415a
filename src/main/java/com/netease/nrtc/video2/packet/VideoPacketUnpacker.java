/*
 * Decodes three video packet header layouts into an EncodedFrame. All three methods share one
 * PacketReader that each call rebinds to src, so calls on one unpacker must not overlap. Each
 * method returns the reader position after the payload, or -1 after logging the input length if
 * any read throws. Version 0 reads the payload length from the packet. Versions 1 and 2 derive it
 * as len minus a header length read from the first int.
 */
package com.netease.nrtc.video2.packet;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.buffer.PacketReader;
import com.netease.nrtc.video2.EncodedFrame;

public final class VideoPacketUnpacker {
    private PacketReader reader = new PacketReader();

    /**
     * Reads dataLen, timestamp, then width and height as ints narrowed to short, then dataLen
     * payload bytes; len is only used in the error log.
     */
    public final int unpackVersion0(byte[] src, int len, EncodedFrame encodedFrame) {
        try {
            reader.setData(src);
            encodedFrame.dataLen = reader.readInt();
            encodedFrame.timestamp = reader.readId();
            encodedFrame.width = (short)reader.readInt();
            encodedFrame.height = (short)reader.readInt();
            // Any exception from this copy or an earlier read is caught below and turned into -1.
            reader.readBytes(encodedFrame.data, encodedFrame.dataLen);
            return reader.position;
        } catch (Exception e) {
            OrcTrace.error("VideoPacket_J", "unpackVer0 error, in->" + len + ", error->" + e.getMessage());
            return -1;
        }
    }

    public final int unpackVersion1(byte[] src, int len, EncodedFrame encodedFrame) {
        try {
            reader.setData(src);
            int headLen = reader.readInt();
            // The payload is whatever follows the declared header, e.g. len 1000 with headLen 20
            // gives 980 payload bytes.
            encodedFrame.dataLen = len - headLen;
            encodedFrame.timestamp = reader.readId();
            encodedFrame.width = reader.readUnsignedShort();
            encodedFrame.height = reader.readUnsignedShort();
            encodedFrame.keyFrameIndex = reader.readByte();
            encodedFrame.frameType = reader.readByte();
            encodedFrame.layer = reader.readByte();
            reader.readByte();  // unused in this version
            encodedFrame.sequence = reader.readInt();
            // The payload is read from the current position, right after the sequence int, not
            // from headLen.
            reader.readBytes(encodedFrame.data, encodedFrame.dataLen);
            return reader.position;
        } catch (Exception e) {
            OrcTrace.error("VideoPacket_J", "unpackVer1 error, in->" + len + ", error->" + e.getMessage());
            return -1;
        }
    }

    public final int unpackVersion2(byte[] src, int len, EncodedFrame encodedFrame) {
        try {
            reader.setData(src);
            int headLen = reader.readInt();
            encodedFrame.dataLen = len - headLen;
            encodedFrame.timestamp = reader.readId();
            encodedFrame.width = reader.readUnsignedShort();
            encodedFrame.height = reader.readUnsignedShort();
            encodedFrame.keyFrameIndex = reader.readByte();
            encodedFrame.frameType = reader.readByte();
            encodedFrame.layer = reader.readByte();
            byte rotate = reader.readByte();
            // Only the low two bits select a quarter turn, e.g. a byte of 0x06 gives 6 & 3 = 2,
            // which maps to 180 degrees; higher bits are ignored.
            switch (rotate & 0x03) {
                case 1:
                    encodedFrame.rotate = 90;
                    break;
                case 2:
                    encodedFrame.rotate = 180;
                    break;
                case 3:
                    encodedFrame.rotate = 270;
                    break;
                case 0:
                default:
                    encodedFrame.rotate = 0;
                    break;
            }
            encodedFrame.sequence = reader.readInt();
            // Seeking to headLen makes the payload start at the declared header end, skipping any
            // header bytes after the sequence.
            reader.position = headLen;
            reader.readBytes(encodedFrame.data, encodedFrame.dataLen);
            return reader.position;
        } catch (Exception e) {
            OrcTrace.error("VideoPacket_J", "unpackVer2 error, in->" + len + ", error->" + e.getMessage());
            return -1;
        }
    }
}
