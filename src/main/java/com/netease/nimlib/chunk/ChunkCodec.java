/*
 * Writes chunks into Parcels and rebuilds them, splitting payloads above 131072 bytes into parts
 * that share one id. splitChunk sets totalSize on the first part; later parts carry totalSize 0
 * and no header. On reading, an unfinished first part waits in pending until continuation parts,
 * read in order, fill it.
 */
package com.netease.nimlib.chunk;

import android.os.Build;
import android.os.Parcel;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 编码/解码chunk
 */
public final class ChunkCodec {
    /**
     * Partially received chunks keyed by id, shared by every readChunk call.
     */
    private static SparseArray<Chunk> pending = new SparseArray();

    static Chunk readChunk(Parcel in) {
        Chunk chunk = new Chunk();
        chunk.id = in.readInt();
        chunk.tag = in.readString();
        int headerLen = in.readInt();
        if (headerLen > 0) {
            chunk.header = ByteBuffer.wrap(in.createByteArray());
        }

        // total size
        chunk.totalSize = in.readInt();

        int payloadSize = in.readInt();
        if (payloadSize > 0) {
            byte[] b = in.createByteArray();
            if (chunk.totalSize > 0) {
                if (chunk.totalSize == payloadSize) {
                    chunk.payload = ByteBuffer.wrap(b);
                    chunk.payload.position(payloadSize);
                } else {
                    // Sized for the whole packet; the position after put counts the bytes received
                    // so far.
                    chunk.payload = ByteBuffer.allocate(chunk.totalSize);
                    chunk.payload.put(b);
                }
            } else {
                // Continuation part: position 0 and limit at its size, ready to be appended.
                chunk.payload = ByteBuffer.wrap(b, 0, payloadSize);
            }
        } else {
            chunk.payload = ByteBuffer.allocate(0);
        }

        // 完整的包，直接返回
        if (isComplete(chunk)) {
            return chunk;
        }

        // 以前 没收到头
        if (chunk.totalSize > 0) {
            pending.put(chunk.id, chunk);
            return null;
        }

        // A continuation with no pending first part returns null and its bytes are not kept.
        Chunk old = pending.get(chunk.id);

        if (old != null) {
            // append cur payload
            old.payload.put(chunk.payload);
            // For 300000 bytes the three parts bring the position to 131072, 262144 and 300000,
            // the last matching totalSize.
            if (isComplete(old)) {
                pending.remove(old.id);
                return old;
            }
        }
        return null;
    }

    public static List<Chunk> splitChunk(Chunk original) {
        original.totalSize = original.payload.remaining();
        // parts of at most 128 KiB each
        int cnt = (original.totalSize - 1) / 131072 + 1;

        List<Chunk> list = new ArrayList(cnt);
        list.add(original);

        for (int i = 1; i < cnt; ++i) {
            Chunk item = new Chunk();
            item.id = original.id;
            // Duplicates share the backing array and keep the original limit, so writeChunk caps
            // each part at 131072 bytes.
            item.payload = original.payload.duplicate();
            item.payload.position(original.payload.position() + i * 131072);
            list.add(item);
        }

        return list;
    }

    static void writeChunk(Parcel out, Chunk chunk) {
        out.writeInt(chunk.id);
        out.writeString(chunk.tag);
        if (chunk.header != null && chunk.header.remaining() > 0) {
            out.writeInt(chunk.header.limit());
            out.writeByteArray(chunk.header.array(), 0, chunk.header.limit());
        } else {
            out.writeInt(0);
        }

        // total size
        out.writeInt(chunk.totalSize);

        if (chunk.payload.remaining() > 0) {
            int remaining = Math.min(chunk.payload.remaining(), 131072);
            out.writeInt(remaining);
            byte[] bytes = chunk.payload.array();
            // Reads straight from the backing array, so the payload position does not move.
            int offset = chunk.payload.position();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                out.writeByteArray(bytes, offset, remaining);
            } else {
                byte[] tmp = new byte[remaining];
                System.arraycopy(bytes, offset, tmp, 0, remaining);
                out.writeByteArray(tmp);
            }

        } else {
            out.writeInt(0);
        }

    }

    private static boolean isComplete(Chunk chunk) {
        return chunk.payload.capacity() == 0 || (chunk.totalSize > 0 &&
                chunk.payload.position() == chunk.totalSize);
    }
}
