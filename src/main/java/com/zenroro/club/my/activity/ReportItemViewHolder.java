package com.zenroro.club.my.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the three child views of one report row so ReportItemAdapter can reuse them via the view
 * tag.
 */
class ReportItemViewHolder {
    final ReportItemAdapter adapter;
    ImageView choiceImage;
    TextView lineView;
    TextView nameText;

    ReportItemViewHolder(ReportItemAdapter reportitemadapter) {
        adapter = reportitemadapter;
    }
}
