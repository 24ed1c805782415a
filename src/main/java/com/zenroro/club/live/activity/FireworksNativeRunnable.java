/*
 * Captures twelve firework values at creation and, when run, passes them unchanged and in the same
 * order to SiteMsgResponseListener.showFireworksNative. The fields are final, so whichever thread
 * runs the task sees exactly the values given to create. The constructor is private, which leaves
 * create as the only way to build one.
 */
package com.zenroro.club.live.activity;

/**
 * Holds the parsed firework fields so the native call can run later on the GL thread through
 * queueEvent.
 */
final class FireworksNativeRunnable implements Runnable {
    private final int rid;
    private final String hsg;
    private final String rmg;
    private final String rmn;
    private final String psm;
    private final String sad;
    private final int tig;
    private final int ttm;
    private final String snn;
    private final String rnn;
    private final int rid2;
    private final String raf;

    private FireworksNativeRunnable(int rid, String hsg, String rmg, String rmn, String psm, String sad, int tig, int ttm,
                 String snn, String rnn, int rid2, String raf) {
        this.rid = rid;
        this.hsg = hsg;
        this.rmg = rmg;
        this.rmn = rmn;
        this.psm = psm;
        this.sad = sad;
        this.tig = tig;
        this.ttm = ttm;
        this.snn = snn;
        this.rnn = rnn;
        this.rid2 = rid2;
        this.raf = raf;
    }

    public static Runnable create(int rid, String hsg, String rmg, String rmn, String psm, String sad, int tig, int ttm,
                                  String snn, String rnn, int rid2, String raf) {
        return new FireworksNativeRunnable(rid, hsg, rmg, rmn, psm, sad, tig, ttm, snn, rnn, rid2, raf);
    }

    /**
     * Nothing is checked before the call, so null strings and any int values reach
     * showFireworksNative as they are.
     */
    @Override
    public void run() {
        SiteMsgResponseListener.showFireworksNative(rid, hsg, rmg, rmn, psm, sad, tig, ttm, snn, rnn, rid2, raf);
    }
}
