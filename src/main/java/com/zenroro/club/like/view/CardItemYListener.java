/*
 * Spring listener that moves the card vertically to the spring's current value, truncated to an
 * int, then reports the new position through the card's position callback.
 */
package com.zenroro.club.like.view;

class CardItemYListener extends com.facebook.rebound.SimpleSpringListener {

    final CardItemView view;

    CardItemYListener(CardItemView view) {
        this.view = view;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        int value = (int) spring.getCurrentValue();
        this.view.setScreenY(value);
        this.view.positionCallback.onCardPositionChanged(this.view);
    }
}
