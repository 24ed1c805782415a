/*
 * Touch listener that forwards every event to the card's onFlipTouch and returns its result, so
 * the card decides whether the event is consumed.
 */
package com.zenroro.club.like.view;

import android.view.MotionEvent;
import android.view.View;

final class CardFlipTouchListener implements View.OnTouchListener {

    private final CardView card;

    private CardFlipTouchListener(CardView card) {
        this.card = card;
    }

    public static View.OnTouchListener create(CardView card) {
        return new CardFlipTouchListener(card);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.card.onFlipTouch(view, event);
    }

}
