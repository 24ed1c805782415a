/*
 * Carries one chat response to ChatMessageObserver.addWorldChat, which adds it to the native chat
 * as type 1. The observer queues it only for world messages whose uid differs from the activity's
 * roomId.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpChatResponse;

final class WorldChatRunnable implements Runnable {

    private final TcpChatResponse response;

    private WorldChatRunnable(TcpChatResponse response) {
        super();
        this.response = response;
    }

    public static Runnable create(TcpChatResponse response) {
        return new WorldChatRunnable(response);
    }

    @Override
    public void run() {
        ChatMessageObserver.addWorldChat(this.response);
    }
}
