/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.avchat.b_2), written from its callers d_2 and f:
 * the chat info of one call as the SDK keeps it; it is the AVChatData the incoming-call observers receive. */
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class b_2 extends AVChatData {
    public b_2(AVChatData data) {
        super(data.getChatId(), data.getAccount(), data.getChatType(), data.getExtra(), data.getTimeTag());
    }
}
