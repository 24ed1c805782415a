/*
 * Per-row cache of the item views: getView looks them up once and stores the holder as the row's
 * tag, so a recycled row skips the lookups.
 */
package com.zenroro.club.search;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final SearchResultAdapter adapter;
    ImageView avatar;
    TextView nameText;
    TextView gradeText;
    TextView introText;
    CheckBox followCheck;
    ImageView liveIcon;

    ViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
