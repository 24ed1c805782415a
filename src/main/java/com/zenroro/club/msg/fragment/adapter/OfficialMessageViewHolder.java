/*
 * Holds the child views of one official-notice row; OfficialMessageAdapter.getView assigns every
 * view field right after constructing it.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OfficialMessageViewHolder {

    final OfficialMessageAdapter adapter;


    OfficialMessageViewHolder(OfficialMessageAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView image;
    TextView title;
    TextView time;
    TextView content;
    RelativeLayout bottom;
    TextView timeTips;


}
