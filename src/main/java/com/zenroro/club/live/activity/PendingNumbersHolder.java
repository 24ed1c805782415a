/*
 * Holds a WantToLiveActivity reference next to a private list of integers that starts empty.
 */
package com.zenroro.club.live.activity;

import java.util.ArrayList;
import java.util.List;

class PendingNumbersHolder {

    final WantToLiveActivity activity;
    private List<Integer> numbers;

    PendingNumbersHolder(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
        this.numbers = new ArrayList<>();
    }
}
