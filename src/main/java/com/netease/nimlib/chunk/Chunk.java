/*
 * Holds one packet as a marshaled header buffer plus a payload buffer, each new instance stamped
 * with a fresh id from IdGenerator. It crosses a Parcel through ChunkCodec, which can split the
 * payload into parts sharing this id; reading goes through ChunkCreator, which yields null until
 * every part has arrived.
 */
package com.netease.nimlib.chunk;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.biz.request.DataPacket;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.net.protocol.PacketHeader;
import com.netease.nimlib.net.protocol.marshal.Pack;
import com.netease.nimlib.net.protocol.marshal.Unpack;

import java.nio.ByteBuffer;

/**
 * Chunk - a packet as client see
 */
public final class Chunk implements Parcelable {
    /**
     * Marshaled header bytes; null on parts that carry no header, which writeChunk sends with a
     * zero header length.
     */
    ByteBuffer header;
    public ByteBuffer payload;
    int totalSize; // total payload size, > 0 only on the first part
    public String tag;
    public int id;

    Chunk() {
    }

    public Chunk(DataPacket msg) {
        this.id = IdGenerator.nextId();
        Pack bos = new Pack();
        msg.getHeader().marshal(bos);
        header = bos.getBuffer();
        Pack bos2 = msg.packBody();
        if (bos2 != null) {
            payload = bos2.getBuffer();
        } else {
            payload = ByteBuffer.allocate(0);
        }
    }

    public Chunk(Response.Packet msg) {
        id = IdGenerator.nextId();
        Pack bos = new Pack();
        msg.header.marshal(bos);
        header = bos.getBuffer();
        if (msg.body != null) {
            payload = msg.body.toByteBuffer();
        } else {
            payload = ByteBuffer.allocate(0);
        }
        tag = msg.header.tag;
    }

    public PacketHeader toPacket() {
        PacketHeader msg = null;
        // Returns null when no header was received, as for continuation parts read back from a
        // Parcel.
        if (header != null) {
            msg = new PacketHeader();
            msg.unmarshal(new Unpack(header));
        }
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ChunkCodec.writeChunk(out, this);
    }

    public static final Creator<Chunk> CREATOR = new ChunkCreator();
}
