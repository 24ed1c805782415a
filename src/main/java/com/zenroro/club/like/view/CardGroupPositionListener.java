/*
 * Animator update listener bound to one fixed position. On each frame it passes that position and
 * the animator to CardGroup.updatePosition, which does the actual work. Instances are built
 * through create, since the constructor is private.
 */
package com.zenroro.club.like.view;

import android.animation.ValueAnimator;

final class CardGroupPositionListener implements ValueAnimator.AnimatorUpdateListener {

    private final int position;
    private final CardGroup group;

    private CardGroupPositionListener(CardGroup group, int position) {
        this.group = group;
        this.position = position;
    }

    public static ValueAnimator.AnimatorUpdateListener create(CardGroup group, int position) {
        return new CardGroupPositionListener(group, position);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.group.updatePosition(this.position, animation);
    }

}
