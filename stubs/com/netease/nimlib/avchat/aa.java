/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.avchat.aa), written from its caller d_2:
 * the internal call-notification service that NIMClient.getService hands out; served by the manager f. */
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

public interface aa {
    /** The peer hung up (or cancelled) a call. */
    void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register);

    /** Another device of this account answered a call. */
    void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register);
}
