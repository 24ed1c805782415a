/*
 * Checks the chat socket's framing in both directions without a network. A frame is a two-byte
 * big-endian total length, the byte 1, then a zlib body whose first two bytes are a command. The
 * encoder test unpacks an enter-room request and compares its body byte for byte. The decoder
 * tests feed frames from serverFrame to PacketDecoder through a MINA ProtocolCodecSession and read
 * JSON objects from its output queue: once with a frame split in two, and once with a broken frame
 * before a good one.
 */
package com.zenroro.club.tcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenroro.club.tcp.chat.PacketDecoder;
import com.zenroro.club.tcp.packet.PacketEncoder;
import com.zenroro.club.utils.ZLibUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat socket's frames: a request as the app builds it, a reply as the app reads it. */
@RunWith(RobolectricTestRunner.class)
public class PacketRoundTripTest {

    @Test
    public void enterRoomRequestIsALengthPrefixedZlibFrame() {
        byte[] frame = new PacketEncoder().buildEnterRoomPacket(1000, 42, "ab");

        // The length counts the whole frame, header included; & 0xff undoes Java's signed bytes
        // before the high byte is shifted by 8.
        assertEquals(frame.length, ((frame[0] & 0xff) << 8) | (frame[1] & 0xff));
        assertEquals(1, frame[2]);
        // The body begins after the 3-byte header.
        byte[] body = ZLibUtils.uncompressStr(Arrays.copyOfRange(frame, 3, frame.length));
        // The body decodes as the short 5, then 1000 as an int (3 * 256 + 0xe8 = 1000), then 42,
        // then the short length 2 and the bytes of "ab".
        assertArrayEquals(new byte[]{0, 5, 0, 0, 3, (byte) 0xe8, 0, 0, 0, 42, 0, 2, 'a', 'b'}, body);
    }

    @Test
    public void chatReplyDecodesOnceTheWholeFrameHasArrived() throws Exception {
        byte[] frame = serverFrame(18, 1000, 7, 3, "你好");
        PacketDecoder decoder = new PacketDecoder();
        // The socket metadata set below marks the transport as connection-based and fragmented,
        // the case in which a MINA decoder may hold a partial frame between decode calls.
        ProtocolCodecSession session = new ProtocolCodecSession();
        // A stream socket: a frame may arrive in pieces.
        session.setTransportMetadata(new DefaultTransportMetadata("test", "socket", false, true,
                InetSocketAddress.class, SocketSessionConfig.class, Object.class));

        IoBuffer buffer = IoBuffer.allocate(64).setAutoExpand(true);
        // The first piece is only the 3-byte header and 2 body bytes; flip makes the written bytes
        // readable.
        buffer.put(Arrays.copyOf(frame, 5)).flip();
        decoder.decode(session, buffer, session.getDecoderOutput());
        // No output yet: the decoder waits for the rest of the frame instead of emitting something
        // partial.
        assertTrue(session.getDecoderOutputQueue().isEmpty());

        // The rest arrives in a new buffer, so the first 5 bytes must have been kept by the
        // decoder itself.
        buffer = IoBuffer.allocate(64).setAutoExpand(true);
        buffer.put(Arrays.copyOfRange(frame, 5, frame.length)).flip();
        decoder.decode(session, buffer, session.getDecoderOutput());

        JSONObject message = (JSONObject) session.getDecoderOutputQueue().poll();
        assertEquals("C_CHAT", message.getString("cmd"));
        JSONObject users = message.getJSONObject("SS_USERS");
        assertEquals(1000, users.getInt("roomid"));
        assertEquals(7, users.getInt("uid"));
        assertEquals(3, users.getInt("vip_level"));
        // The 0 comes from the single zero byte that serverFrame writes after vip.
        assertEquals(0, users.getInt("chatType"));
        assertEquals("你好", users.getString("msg"));
    }

    @Test
    public void aBrokenFrameIsDroppedAndTheNextOneStillDecodes() throws Exception {
        // The length prefix matches the array and the header byte is 1, so only the body's
        // decompression can fail.
        byte[] broken = {0, 7, 1, 'n', 'o', 'p', 'e'}; // 7 bytes, body not zlib
        byte[] good = serverFrame(18, 1000, 8, 0, "hi");
        IoBuffer buffer = IoBuffer.allocate(64).setAutoExpand(true);
        // Both frames share one buffer, so the good frame decodes only if the decoder moves past
        // the broken one.
        buffer.put(broken).put(good).flip();
        ProtocolCodecSession session = new ProtocolCodecSession();
        session.setTransportMetadata(new DefaultTransportMetadata("test", "socket", false, true,
                InetSocketAddress.class, SocketSessionConfig.class, Object.class));

        new PacketDecoder().decode(session, buffer, session.getDecoderOutput());

        // the broken frame still yields nothing; the chat after it arrives
        JSONObject message = (JSONObject) session.getDecoderOutputQueue().poll();
        assertEquals("C_CHAT", message.getString("cmd"));
        assertEquals("hi", message.getJSONObject("SS_USERS").getString("msg"));
        // Only one message comes out: the broken frame yields nothing.
        assertTrue(session.getDecoderOutputQueue().isEmpty());
    }

    /** cmd 18 body: roomid, uid, vip s32, chatType u8 0, msg (s16 length + UTF-8), zlib'd behind the 3-byte header. */
    private static byte[] serverFrame(int cmd, int roomId, int uid, int vip, String msg) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        byte[] text = msg.getBytes(StandardCharsets.UTF_8);
        // The command short comes first in the body, the same place the enter-room body holds its
        // 5.
        out.writeShort(cmd);
        out.writeInt(roomId);
        out.writeInt(uid);
        out.writeInt(vip);
        out.writeByte(0);
        // The prefix is the UTF-8 byte count, not the character count: "你好" is 6 bytes.
        out.writeShort(text.length);
        out.write(text);
        byte[] zipped = ZLibUtils.compress(bytes.toByteArray());
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // The length covers the 3 header bytes too, so a 20-byte compressed body gives 23.
        new DataOutputStream(frame).writeShort(zipped.length + 3);
        // The header byte is 1, as in the encoder's frames.
        frame.write(1);
        frame.write(zipped);
        return frame.toByteArray();
    }
}
