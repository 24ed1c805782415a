/*
 * Holds the payload and hands it to whichever connection is current when the task runs; if there
 * is none, the bytes are dropped.
 */
package com.zenroro.club.tcp.chat;

final class SendTask implements Runnable {
    private final byte[] payload;

    private SendTask(byte[] payload) {
        this.payload = payload;
    }

    public static Runnable create(byte[] payload) {
        return new SendTask(payload);
    }

    @Override
    public void run() {

        ChatSocketClient.sendBytes(this.payload);
    }
}
