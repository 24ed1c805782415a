/*
 * Round-trips one encoded frame through VideoSender at protocol version 2 and back through
 * VideoPacket's unpacker, checking that the header fields and payload survive. The anonymous
 * SendEngine ignores the camera callbacks. In sendVideo it keeps the outgoing bytes, their length
 * and their priority, which the test then feeds to unpackVersion2. A second test checks that
 * unpackVersion1 refuses a ten-byte buffer with -1.
 */
package com.netease.nrtc.video2.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.engine.SendEngine;
import com.netease.nrtc.video2.EncodedFrame;
import com.netease.nrtc.video2.sender.VideoSender;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPacketTest {
    private byte[] sent;
    private int sentLength;
    private int sentPriority;

    private final SendEngine engine = new SendEngine() {
        public void onCapturerStarted(long channelId, boolean started) {
        }

        public void onCapturerStopped(long channelId) {
        }

        public void onCameraError(long channelId, int code, String message) {
        }

        public void onCameraDisconnected(long channelId) {
        }

        public void onSwitchComplete(long channelId, int camera) {
        }

        public void sendVideo(byte[] data, int length, int priority) {
            // Copies only the first length bytes into a new array, so the stored packet is
            // independent of the array passed in.
            sent = Arrays.copyOf(data, length);
            sentLength = length;
            sentPriority = priority;
        }
    };

    @Test
    public void theUnpackerReadsWhatTheSenderPacks() {
        VideoSender sender = new VideoSender(RuntimeEnvironment.getApplication(), null, engine, null);
        sender.setProtocolVersion(2);
        sender.enableSending(true);
        byte[] payload = {5, 6, 7, 8, 9};
        ByteBuffer encoded = ByteBuffer.allocateDirect(payload.length);
        encoded.put(payload);
        // The asserts below tie the byte 1 to frameType, the long to frame.timestamp and 90 to
        // rotate, and expect the payload length as dataLen.
        sender.onEncoded(encoded, payload.length, (byte) 1, (byte) 0, 123456789L, 3L, false, 90);

        assertEquals(2, sentPriority);
        EncodedFrame frame = new EncodedFrame();
        frame.data = ByteBuffer.allocate(64);
        int end = new VideoPacket.VideoPacketUnpacker().unpackVersion2(sent, sentLength, frame);
        // The unpacker returns the end offset: a 24-byte version-2 header plus the 5 payload bytes
        // gives 29.
        assertEquals(24 + payload.length, end);
        assertEquals(123456789L, frame.timestamp);
        assertEquals(1, frame.frameType);
        assertEquals(1, frame.keyFrameIndex);
        assertEquals(90, frame.rotate);
        assertEquals(payload.length, frame.dataLen);
        byte[] got = new byte[payload.length];
        // Reads from the buffer's current position, so the unpacker must leave frame.data
        // positioned at the payload's start.
        frame.data.get(got);
        assertTrue(Arrays.equals(payload, got));
        sender.dispose();
    }

    @Test
    public void aTruncatedPacketIsRefused() {
        EncodedFrame frame = new EncodedFrame();
        frame.data = ByteBuffer.allocate(64);
        // Ten zero bytes are too short for a version-1 packet, so -1 is returned instead of an end
        // offset.
        assertEquals(-1, new VideoPacketUnpacker().unpackVersion1(new byte[10], 10, frame));
    }
}
