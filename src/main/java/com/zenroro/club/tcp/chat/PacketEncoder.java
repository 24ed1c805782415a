/*
 * Writes each outgoing byte[] to the session as it is, with no length header or compression, so
 * callers must pass fully built frames.
 */
package com.zenroro.club.tcp.chat;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 编码器
 */
public class PacketEncoder extends ProtocolEncoderAdapter {

    //session:一次对话,out:要执行写入的对象。
    @Override
    public void encode(IoSession session, Object message,
                       ProtocolEncoderOutput out) throws Exception {

        // Any message other than a byte[] fails here with a ClassCastException.
        byte[] data = (byte[]) message;
        IoBuffer buffer = IoBuffer.allocate(data.length);
        buffer.put(data);
        buffer.flip();
        out.write(buffer);
    }
}
