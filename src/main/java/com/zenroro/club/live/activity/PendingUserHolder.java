/*
 * Pairs a LiveActivity with a private list of integer ids that starts empty and has no accessor.
 */
package com.zenroro.club.live.activity;

import java.util.ArrayList;
import java.util.List;

class PendingUserHolder {

    final LiveActivity activity;
    private List<Integer> pendingUsers;

    PendingUserHolder(LiveActivity liveActivity) {
        this.activity = liveActivity;
        this.pendingUsers = new ArrayList<>();
    }
}
