/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.avchat.f$b), written from its caller d_2:
 * holder of the one call manager of the process. */
package com.netease.nimlib.avchat;

public final class f$b {
    public static final f a = new f();

    private f$b() {
    }
}
