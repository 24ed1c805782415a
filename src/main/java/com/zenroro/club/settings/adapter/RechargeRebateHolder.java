/*
 * Holds the amount, bonus label and price button of one recharge option row.
 */
package com.zenroro.club.settings.adapter;

import android.widget.TextView;

class RechargeRebateHolder {
    TextView num;
    TextView tips;
    TextView button;

    final RechargeRebateAdapter adapter;

    RechargeRebateHolder(RechargeRebateAdapter adapter) {
        this.adapter = adapter;
    }
}
