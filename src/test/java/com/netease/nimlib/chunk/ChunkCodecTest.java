/*
 * Checks that ChunkCodec.splitChunk breaks a large packet into parts and that Chunk.CREATOR
 * rebuilds it only from the complete series: each earlier part read from a Parcel yields null, and
 * the last yields the whole chunk with payload, tag, sid and cid intact.
 */
package com.netease.nimlib.chunk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.net.protocol.PacketHeader;
import com.netease.nimlib.net.protocol.marshal.Unpack;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChunkCodecTest {

    /**
     * Writes one chunk to a fresh Parcel, rewinds it and reads it back through CREATOR, then
     * returns the parcel to its pool.
     */
    private static Chunk through(Chunk part) {
        Parcel parcel = Parcel.obtain();
        part.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Chunk read = Chunk.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void largePacketIsSplitAndJoinedBackThroughParcels() {
        byte[] body = new byte[300000];
        for (int i = 0; i < body.length; i++) {
            // Neighbouring bytes differ by 31, so a shifted, dropped or repeated range fails
            // assertArrayEquals.
            body[i] = (byte) (i * 31);
        }
        PacketHeader header = new PacketHeader((byte) 7, (byte) 3);
        header.tag = "send";
        Chunk original = new Chunk(new Response.Packet(header, new Unpack(ByteBuffer.wrap(body))));

        List<Chunk> parts = ChunkCodec.splitChunk(original);
        // 300000 bytes must come back as exactly three parts.
        assertEquals(3, parts.size());
        assertNull(through(parts.get(0)));
        assertNull(through(parts.get(1)));
        Chunk joined = through(parts.get(2));

        // The buffer is read from its current position, so remaining() covers the whole joined
        // payload.
        byte[] got = new byte[joined.payload.remaining()];
        joined.payload.get(got);
        assertArrayEquals(body, got);
        assertEquals("send", joined.tag);
        assertEquals(7, joined.toPacket().sid);
        assertEquals(3, joined.toPacket().cid);
    }

    @Test
    public void continuationWithoutItsFirstPartIsDropped() {
        PacketHeader header = new PacketHeader((byte) 1, (byte) 1);
        Chunk original = new Chunk(new Response.Packet(header, new Unpack(ByteBuffer.wrap(new byte[200000]))));
        List<Chunk> parts = ChunkCodec.splitChunk(original);
        // The second part, read without the first one before it, must give null.
        assertNull(through(parts.get(1)));
    }
}
