/*
 * Carries one chat response to ChatMessageObserver.addRoomChat, which adds it to the native chat
 * as type 0. The observer creates it for room messages and queues it on the Cocos view.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpChatResponse;

final class RoomChatRunnable implements Runnable {

    private final TcpChatResponse response;

    private RoomChatRunnable(TcpChatResponse response) {
        super();
        this.response = response;
    }

    public static Runnable create(TcpChatResponse response) {
        return new RoomChatRunnable(response);
    }

    @Override
    public void run() {
        ChatMessageObserver.addRoomChat(this.response);
    }
}
