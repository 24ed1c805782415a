/*
 * Adds a chat line to the native overlay with flag 1, using the message and uid captured when
 * ChatObserver queued it.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpChatResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

class UserChatTask implements Runnable {

    final ChatObserver observer;
    final TcpChatResponse response;

    UserChatTask(ChatObserver chatObserver, TcpChatResponse tcpChatResponse) {
        this.observer = chatObserver;
        this.response = tcpChatResponse;
    }

    @Override
    public void run() {
        Cocos2dxRenderer.nativeAddaChat(this.response.getMsg(), this.response.getUid(), 1);
    }
}
