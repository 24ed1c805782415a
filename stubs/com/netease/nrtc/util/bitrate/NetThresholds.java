/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.bitrate.NetThresholds), written from its callers: the network thresholds, with the round-trip range of the current network level. */
package com.netease.nrtc.util.bitrate;

public class NetThresholds {
    public int bandwidthThreshold = 27000;
    public int packetLossThreshold = 6;
    public int rtt2gMax = 900;
    public int rtt3gMax = 800;
    public int rtt4gMax = 800;
    public int rttWifiMax = 700;
    public int rtt2gMin = 400;
    public int rtt3gMin = 300;
    public int rtt4gMin = 300;
    public int rttWifiMin = 300;
    public int rttMax = 700;
    public int rttMin = 300;

    public void setThresholds(int bandwidth, int loss, int rtt2gMax, int rtt3gMax, int rtt4gMax, int rttWifiMax,
                              int rtt2gMin, int rtt3gMin, int rtt4gMin, int rttWifiMin) {
        this.bandwidthThreshold = bandwidth;
        this.packetLossThreshold = loss;
        this.rtt2gMax = rtt2gMax;
        this.rtt3gMax = rtt3gMax;
        this.rtt4gMax = rtt4gMax;
        this.rttWifiMax = rttWifiMax;
        this.rtt2gMin = rtt2gMin;
        this.rtt3gMin = rtt3gMin;
        this.rtt4gMin = rtt4gMin;
        this.rttWifiMin = rttWifiMin;
    }

    /** level: 10 ethernet, 20 wifi, 30 4g, 40 3g, 50 2g */
    public void setLevel(int level) {
        if (level <= 20) {
            rttMax = rttWifiMax;
            rttMin = rttWifiMin;
        } else if (level <= 30) {
            rttMax = rtt4gMax;
            rttMin = rtt4gMin;
        } else if (level <= 40) {
            rttMax = rtt3gMax;
            rttMin = rtt3gMin;
        } else {
            rttMax = rtt2gMax;
            rttMin = rtt2gMin;
        }
    }
}
