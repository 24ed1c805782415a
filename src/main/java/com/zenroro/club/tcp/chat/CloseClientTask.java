/*
 * Stateless runnable that clears and disconnects the shared chat connection; one instance is
 * reused for every queued close.
 */
package com.zenroro.club.tcp.chat;

final class CloseClientTask implements Runnable {
    private static final CloseClientTask INSTANCE = new CloseClientTask();

    private CloseClientTask(){
    }

    public static Runnable getInstance(){
        return INSTANCE;
    }

    @Override
    public void run() {
        ChatSocketClient.closeAndClear();
    }
}
