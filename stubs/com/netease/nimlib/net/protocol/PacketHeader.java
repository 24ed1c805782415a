/* Stand-in for the IM SDK's packet header (com.netease.nimlib.net.protocol.PacketHeader), written from its callers:
 * service id, command id and serial number on the wire; tag is a local label. */
package com.netease.nimlib.net.protocol;

import com.netease.nimlib.net.protocol.marshal.Pack;
import com.netease.nimlib.net.protocol.marshal.Unpack;

public class PacketHeader {
    public byte sid;
    public byte cid;
    public short serialId;
    public String tag;

    public PacketHeader() {
    }

    public PacketHeader(byte sid, byte cid) {
        this.sid = sid;
        this.cid = cid;
    }

    public void marshal(Pack pack) {
        pack.putByte(sid).putByte(cid).putShort(serialId);
    }

    public void unmarshal(Unpack unpack) {
        sid = unpack.popByte();
        cid = unpack.popByte();
        serialId = unpack.popShort();
    }
}
