/*
 * Holds one control message, outgoing or parsed, with the bookkeeping that resends need.
 */
package com.netease.nrtc.engine;

import java.util.List;

final class Packet {
    public int command;

    public long serial;

    public int retry;

    public int timeout;

    public boolean broadcast;

    public boolean stateful;

    public List uids;

    public SyncState state;
}
