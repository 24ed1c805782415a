package com.zenroro.club.like.fragment;

import android.animation.ValueAnimator;

class CardAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final LikeFragment fragment;

    CardAnimationListener(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = (Float) valueAnimator.getAnimatedValue();
        this.fragment.cardContainer.setY((1.0f - animatedFraction) * (this.fragment.cardOriginY - this.fragment.cardHeight));
        this.fragment.cardOverlay.setScaleX(((this.fragment.scaleXFactor - 1.0f) * animatedFraction) + 1.0f);
        this.fragment.cardOverlay.setScaleY(((this.fragment.scaleYFactor - 1.0f) * animatedFraction) + 1.0f);
        this.fragment.cardOverlay.setY((this.fragment.cardTop * (1.0f - animatedFraction)) + ((((this.fragment.scaleYFactor - 1.0f) * animatedFraction) / 2.0f) * this.fragment.cardHeight));
        if (animatedFraction == 1.0f) {
            this.fragment.cardEndY = (this.fragment.cardTop * (1.0f - animatedFraction)) + (((animatedFraction * (this.fragment.scaleYFactor - 1.0f)) / 2.0f) * this.fragment.cardHeight);
        }
    }
}
