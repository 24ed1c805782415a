/*
 * Click handler that sets swipe direction 0 on the card group and swipes it left.
 */
package com.zenroro.club.like.view;

import android.util.Log;
import android.view.View;

class CardGroupClickListener implements View.OnClickListener {

    final CardGroup group;

    CardGroupClickListener(CardGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored while the group is animating, so a second swipe cannot start
        // mid-animation.
        if (this.group.isAnimating()) {
            Log.d("mr", "----------------");
            return;
        }
        this.group.setSwipeDirection(0);
        this.group.swipeLeft();
    }
}
