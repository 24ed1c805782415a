/*
 * Receives TCP chat results and forwards them to the Cocos2d-x chat view of the activity's
 * cocosView. onResult keeps only TcpChatResponse objects and queues a WorldChatRunnable or a
 * RoomChatRunnable on the view's event queue. Those runnables call back into the static
 * addWorldChat or addRoomChat, which pass the message and uid to the native renderer with the chat
 * type as the last argument.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpChatResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

class ChatMessageObserver implements ResultCallback {

    final WantToLiveActivity activity;

    ChatMessageObserver(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        if(object instanceof TcpChatResponse) {
            TcpChatResponse response = (TcpChatResponse)object;
            Logger.getInstance().error("chatObserver-->uid:" + response.getUid() + ",chatType:" + response.getChatType()
                    + ",msg:" + response.getMsg() + ",json:" + response.getJson());
            // Type 1 is world chat and is dropped when the sender uid equals the activity's
            // roomId. Type 0 is room chat, and any other type is ignored.
            if(response.getChatType() == 1) {
                if(response.getUid() != this.activity.roomId) {
                    this.activity.cocosView.queueEvent(WorldChatRunnable.create(response));
                }
            }
            else if(response.getChatType() == 0) {
                this.activity.cocosView.queueEvent(RoomChatRunnable.create(response));
            }
        }
    }

    static void addWorldChat(TcpChatResponse response) {
        Cocos2dxRenderer.nativeAddaChat(response.getMsg(), response.getUid(), 1);
    }

    static void addRoomChat(TcpChatResponse response) {
        Cocos2dxRenderer.nativeAddaChat(response.getMsg(), response.getUid(), 0);
    }
}
