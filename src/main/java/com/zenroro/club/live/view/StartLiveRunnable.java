package com.zenroro.club.live.view;

/**
 * Posted by StartLiveDialog one second after start; reports the share target picked in the dialog.
 */
class StartLiveRunnable implements Runnable {
    final StartLiveDialog outer;

    StartLiveRunnable(StartLiveDialog start_live_dialog)
    {
        super();
        outer = start_live_dialog;
    }

    public void run()
    {
        outer.listener.startLive(outer.selectedShareId);
    }
}
