// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat.constant;

/** Control commands exchanged between the two sides of a call. */
public enum AVChatControlCommand {
    UNKNOWN((byte) -1),
    NOTIFY_AUDIO_ON((byte) 1), NOTIFY_AUDIO_OFF((byte) 2),
    NOTIFY_VIDEO_ON((byte) 3), NOTIFY_VIDEO_OFF((byte) 4),
    SWITCH_AUDIO_TO_VIDEO((byte) 5), SWITCH_AUDIO_TO_VIDEO_AGREE((byte) 6), SWITCH_AUDIO_TO_VIDEO_REJECT((byte) 7),
    SWITCH_VIDEO_TO_AUDIO((byte) 8),
    BUSY((byte) 9),
    NOTIFY_RECORD_START((byte) 11), NOTIFY_RECORD_STOP((byte) 12);

    private final byte value;

    AVChatControlCommand(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    public static AVChatControlCommand typeOfValue(byte value) {
        for (AVChatControlCommand c : values()) {
            if (c.value == value) {
                return c;
            }
        }
        return UNKNOWN;
    }
}
