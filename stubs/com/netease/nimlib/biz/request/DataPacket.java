/* Stand-in for the IM SDK's request packet (com.netease.nimlib.biz.request.DataPacket), written from its callers. */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.net.protocol.PacketHeader;
import com.netease.nimlib.net.protocol.marshal.Pack;

public abstract class DataPacket {
    public abstract PacketHeader getHeader();

    /** The marshalled body, or null for a packet without one. */
    public abstract Pack packBody();
}
