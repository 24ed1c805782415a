/*
 * Holds one gift row's views; MyGiftAdapter fills every field right after constructing it, then
 * stores it as the row's tag.
 */
package com.zenroro.club.settings.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyGiftHolder {
    ImageView image;
    TextView time;
    TextView tips;
    TextView name;
    TextView num;

    final MyGiftAdapter adapter;

    MyGiftHolder(MyGiftAdapter adapter) {
        this.adapter = adapter;
    }
}
