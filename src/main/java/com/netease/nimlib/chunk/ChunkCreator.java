/*
 * Rebuilds chunks from a Parcel, returning null for parts that do not yet complete a packet.
 */
package com.netease.nimlib.chunk;

import android.os.Parcel;
import android.os.Parcelable;

final class ChunkCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        Chunk chunk = ChunkCodec.readChunk(in);
        if (chunk != null) {
            // Flip so the payload reads from 0 up to the bytes received.
            chunk.payload.flip();
        }
        return chunk;
    }

    @Override
    public Object[] newArray(int size) {
        return new Chunk[size];
    }
}
