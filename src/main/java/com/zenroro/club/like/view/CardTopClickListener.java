/*
 * Click handler for the panel. A click on the top layout reports the current index to the slide
 * callback, and a click on any other view locks dragging.
 */
package com.zenroro.club.like.view;

import android.view.View;

import com.zenroro.club.R;

class CardTopClickListener implements View.OnClickListener {

    final CardSlidePanel panel;

    CardTopClickListener(CardSlidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_top_layout) {
            // Only the fully scaled (front) card reacts to clicks
            if (this.panel.slideCallback != null && v.getScaleX() > 0.92f) {
                this.panel.slideCallback.onCardClicked(v, this.panel.currentIndex);
            }
        } else {
            // This sets dragLocked, which tryCaptureView in CardSlideDragCallback checks before it
            // allows a drag.
            this.panel.dragLocked = true;
        }
    }
}
