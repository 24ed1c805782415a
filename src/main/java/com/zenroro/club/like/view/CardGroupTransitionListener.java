/*
 * Animator update listener that carries one card's transition parameters: start x and y, target x,
 * start and end rotation, and duration. On each frame it hands these, together with the animator,
 * to CardGroup.updateTransition. The values are captured once at creation and never change, so
 * every transition needs its own instance from create.
 */
package com.zenroro.club.like.view;

import android.animation.ValueAnimator;

final class CardGroupTransitionListener implements ValueAnimator.AnimatorUpdateListener {

    private final int duration;
    private final int fromX;
    private final int fromY;
    private final int toX;
    private final float startRotation;
    private final float endRotation;
    private final CardGroup group;
    private final CardView card;

    private CardGroupTransitionListener(CardGroup group, CardView view, int fromX, int fromY, int toX,
                                        float startRotation, float endRotation, int duration) {
        this.group = group;
        this.card = view;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.startRotation = startRotation;
        this.endRotation = endRotation;
        this.duration = duration;
    }

    public static ValueAnimator.AnimatorUpdateListener create(CardGroup group, CardView card, int fromX, int fromY,
                                                int toX, float startRotation, float endRotation, int duration) {
        return new CardGroupTransitionListener(group, card, fromX, fromY, toX, startRotation, endRotation, duration);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The group, not this listener, works out the per-frame position and rotation from these
        // fixed values and the animator's progress.
        this.group.updateTransition(this.card, this.fromX, this.fromY, this.toX, this.startRotation,
                this.endRotation, this.duration, animation);
    }

}
