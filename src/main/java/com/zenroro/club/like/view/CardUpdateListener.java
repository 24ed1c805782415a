/*
 * Animator update listener that passes its card and the animator to the static
 * CardGroup.updateCardAnimation on each frame; outside this class it can only be built through
 * create.
 */
package com.zenroro.club.like.view;

import android.animation.ValueAnimator;

final class CardUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final CardView card;

    private CardUpdateListener(CardView card) {
        this.card = card;
    }

    public static ValueAnimator.AnimatorUpdateListener create(CardView card) {
        return new CardUpdateListener(card);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CardGroup.updateCardAnimation(this.card, animation);
    }


}
