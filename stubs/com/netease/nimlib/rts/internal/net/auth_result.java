/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.internal.net.auth_result), written from
 * its caller RtsEngineImpl: a login answer of the RTS network layer (101: server not reachable, try the next). */
package com.netease.nimlib.rts.internal.net;

public class auth_result {
    public int code;
    public String filePath;
    public String fileName;
}
