/*
 * Carries one FocusObserver and one TcpFocusResponse so that FocusObserver.onResult can run
 * handleFocus later inside glSurfaceView.queueEvent; run only forwards the stored response.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpFocusResponse;

/** Queues a focus-native-update runnable onto the GL thread. */
final class FocusEventRunnable implements Runnable {

    private final FocusObserver observer;
    private final TcpFocusResponse response;

    private FocusEventRunnable(FocusObserver observer, TcpFocusResponse response) {
        this.observer = observer;
        this.response = response;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and callers see
     * just a Runnable.
     */
    public static Runnable create(FocusObserver observer, TcpFocusResponse response) {
        return new FocusEventRunnable(observer, response);
    }

    @Override
    public void run() {
        observer.handleFocus(response);
    }
}
