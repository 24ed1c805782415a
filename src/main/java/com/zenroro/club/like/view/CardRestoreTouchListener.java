/*
 * Touch listener that forwards every event to the card's onRestoreTouch and returns its result, so
 * the card decides whether the event is consumed.
 */
package com.zenroro.club.like.view;

import android.view.MotionEvent;
import android.view.View;

final class CardRestoreTouchListener implements View.OnTouchListener {

    private final CardView card;

    private CardRestoreTouchListener(CardView card) {
        this.card = card;
    }

    public static View.OnTouchListener create(CardView card) {
        return new CardRestoreTouchListener(card);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.card.onRestoreTouch(view, event);
    }

}
