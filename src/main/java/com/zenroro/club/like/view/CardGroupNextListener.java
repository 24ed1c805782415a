/*
 * Click handler that sets swipe direction 1 and swipes the group right, but does nothing while the
 * group is animating.
 */
package com.zenroro.club.like.view;

import android.view.View;

class CardGroupNextListener implements View.OnClickListener {

    final CardGroup group;

    CardGroupNextListener(CardGroup group) {
        this.group = group;
    }


    @Override
    public void onClick(View v) {
        if (this.group.isAnimating()) {
            return;
        }
        this.group.setSwipeDirection(1);
        this.group.swipeRight();
    }
}
