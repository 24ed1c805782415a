package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpFocusResponse;

/** Runnable that notifies the native layer about a focus add event. */
final class FocusNativeRunnable implements Runnable {

    private final TcpFocusResponse response;

    private FocusNativeRunnable(TcpFocusResponse response) {
        this.response = response;
    }

    public static Runnable create(TcpFocusResponse response) {
        return new FocusNativeRunnable(response);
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
