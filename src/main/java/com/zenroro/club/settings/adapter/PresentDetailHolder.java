/*
 * Holds the four text views of one cash-out row, filled by PresentDetailAdapter.getView after
 * construction.
 */
package com.zenroro.club.settings.adapter;

import android.widget.TextView;

class PresentDetailHolder {
    TextView date;
    TextView price;
    TextView type;
    TextView state;

    final PresentDetailAdapter adapter;

    PresentDetailHolder(PresentDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
