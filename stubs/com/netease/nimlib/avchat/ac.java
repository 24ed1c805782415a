/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.avchat.ac), written from its caller d_2:
 * the internal call-control service that NIMClient.getService hands out; served by the manager f. */
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;

public interface ac {
    /** Sends a control command (e.g. BUSY) to the other side of the call chatId. */
    void sendControlCommand(long chatId, AVChatControlCommand command);
}
