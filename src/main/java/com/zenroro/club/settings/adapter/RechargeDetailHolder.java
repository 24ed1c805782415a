/*
 * Holds the three text views of one recharge row, filled by RechargeDetailAdapter.getView after
 * construction.
 */
package com.zenroro.club.settings.adapter;

import android.widget.TextView;

class RechargeDetailHolder {
    TextView date;
    TextView content;
    TextView balance;

    final RechargeDetailAdapter adapter;

    RechargeDetailHolder(RechargeDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
