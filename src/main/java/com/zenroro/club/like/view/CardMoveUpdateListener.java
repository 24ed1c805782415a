/*
 * Animator update listener that scales a card's scroll offset and rotation by the animated value
 * on each frame.
 */
package com.zenroro.club.like.view;

import android.animation.ValueAnimator;

class CardMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CardGroup group;
    final CardView card;
    final int startX;
    final int startY;
    final float rotation;

    CardMoveUpdateListener(CardGroup group, CardView card, int startX, int startY, float rotation) {
        this.group = group;
        this.card = card;
        this.startX = startX;
        this.startY = startY;
        this.rotation = rotation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values. At v 0.5, with a start of (200, -80) and a
        // rotation of 10, the card scrolls to (100, -40) and rotates 5.
        float v = ((Float) animation.getAnimatedValue()).floatValue();
        this.card.scrollTo((int) (this.startX * v), (int) (this.startY * v));
        this.card.setReleaseRotation(v * this.rotation);
    }
}
