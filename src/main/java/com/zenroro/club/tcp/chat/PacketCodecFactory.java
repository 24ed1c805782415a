/*
 * Hands MINA a new decoder and encoder on every request. A fresh decoder matters because
 * PacketDecoder keeps a read cursor in a field that a shared instance would mix up.
 */
package com.zenroro.club.tcp.chat;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class PacketCodecFactory implements ProtocolCodecFactory {
    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return new PacketDecoder();
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return new PacketEncoder();
    }
}
