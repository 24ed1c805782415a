/*
 * Carries the client that queued it, so onConnectionLost reaches that client on a pool thread even
 * after the singleton has been reset.
 */
package com.zenroro.club.tcp.chat;

final class ConnectionLostTask implements Runnable{
    private final ChatSocketClient client;

    private ConnectionLostTask(ChatSocketClient client) {
        this.client = client;
    }

    public static Runnable create(ChatSocketClient client){
        return new ConnectionLostTask(client);
    }

    @Override
    public void run() {
        client.onConnectionLost();
    }
}
