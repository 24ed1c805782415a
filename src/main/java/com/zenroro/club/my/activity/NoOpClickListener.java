package com.zenroro.club.my.activity;

import android.view.View;

/**
 * Click listener for the photo pager whose onClick does nothing.
 */
class NoOpClickListener implements View.OnClickListener {
    final UserPhotoPagerAdapter owner;

    NoOpClickListener(UserPhotoPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
