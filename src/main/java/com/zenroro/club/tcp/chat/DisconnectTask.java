/*
 * Shared stateless runnable that disconnects the current client but, unlike the close task, leaves
 * the field set.
 */
package com.zenroro.club.tcp.chat;

final class DisconnectTask implements Runnable{
    private static final DisconnectTask INSTANCE = new DisconnectTask();
    private DisconnectTask(){

    }

    public static Runnable getInstance(){
        return INSTANCE;
    }

    @Override
    public void run() {
      ChatSocketClient.disconnect();
    }
}
