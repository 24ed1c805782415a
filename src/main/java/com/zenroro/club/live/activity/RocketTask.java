/*
 * Holds the values for one rocket effect so they can be queued as a Runnable and later passed to
 * SiteMsgListener.showRocket, which calls into the native renderer. Every field is final and set
 * once through create. The private constructor makes create the only way to build one.
 */
package com.zenroro.club.live.activity;

final class RocketTask implements Runnable {
    private final int roomId;
    private final int seconds;
    private final String senderName;
    private final String receiverName;
    
    private RocketTask(int roomId, int seconds, String senderName, String receiverName) {
        this.roomId = roomId;
        this.seconds = seconds;
        this.senderName = senderName;
        this.receiverName = receiverName;
    }

    public static Runnable create(int roomId, int seconds, String senderName, String receiverName) {
        return new RocketTask(roomId, seconds, senderName, receiverName);
    }

	@Override
	public void run() {
		SiteMsgListener.showRocket(roomId, seconds, senderName, receiverName);
	}
}
