/* Stand-in for the IM SDK's response (com.netease.nimlib.biz.response.Response), written from its callers: a received packet is a header and an unread body. */
package com.netease.nimlib.biz.response;

import com.netease.nimlib.net.protocol.PacketHeader;
import com.netease.nimlib.net.protocol.marshal.Unpack;

public abstract class Response {
    public static class Packet {
        public PacketHeader header;
        public Unpack body;

        public Packet(PacketHeader header, Unpack body) {
            this.header = header;
            this.body = body;
        }
    }
}
