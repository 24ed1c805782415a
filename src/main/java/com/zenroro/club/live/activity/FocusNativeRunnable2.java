package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpFocusResponse;

/** Runnable that notifies the native layer about a focus add event. */
final class FocusNativeRunnable2 implements Runnable {

    private final TcpFocusResponse response;

    private FocusNativeRunnable2(TcpFocusResponse response) {
        this.response = response;
    }

    public static Runnable create(TcpFocusResponse response) {
        return new FocusNativeRunnable2(response);
    }

    /**
     * Queued by FocusObserver.handleFocus only after the follow_uid check against roomId has
     * passed.
     */
    @Override
    public void run() {
        FocusObserver.notifyNativeFocus(response);
    }
}
