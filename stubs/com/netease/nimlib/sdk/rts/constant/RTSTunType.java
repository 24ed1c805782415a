// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.rts.constant;

/** Kind of real-time-session tunnel. */
public enum RTSTunType {
    AUDIO((byte) 1), TCP((byte) 2);

    private final byte value;

    RTSTunType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
