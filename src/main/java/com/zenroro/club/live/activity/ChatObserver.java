/*
 * Routes chat messages from the TCP layer by chat type, to the native chat list through
 * glSurfaceView.queueEvent and to the activity's showDanmu.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpChatResponse;

class ChatObserver implements ResultCallback {

    final LiveActivity activity;

    ChatObserver(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onResult(Object response) {
        if (response instanceof TcpChatResponse) {
            TcpChatResponse chatResponse = (TcpChatResponse) response;
            Logger.getInstance().error("chatObserver-->uid:" + chatResponse.getUid() + ",chatType:"
                    + chatResponse.getChatType() + ",msg:" + chatResponse.getMsg() + ",json:" +
                    chatResponse.getJson());
            // Type 1 messages carrying the session's own uid are skipped here; all others go to
            // the native chat list with flag 1 and also to showDanmu.
            if (chatResponse.getChatType() == 1) {
                if (chatResponse.getUid() != UserSession.getInstance().getUid()) {
                    this.activity.glSurfaceView.queueEvent(new UserChatTask(this, chatResponse));
                    this.activity.showDanmu(chatResponse.getUid(), chatResponse.getMsg());
                }
            } else if (chatResponse.getChatType() == 0) {
                // Type 0 is shown even when it carries the session's own uid, and uses flag 0; any
                // other chat type is ignored.
                this.activity.glSurfaceView.queueEvent(new SystemChatTask(this, chatResponse));
            }
        }
    }
}
