/*
 * Forwards each animation frame to CardGroup.onCardAnimationUpdate together with the CardView it
 * was created for. The private constructor leaves create as the only way to build one.
 */
package com.zenroro.club.like.view;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class CardViewUpdateListener implements AnimatorUpdateListener
{
    private final CardView cardView;
    
    private CardViewUpdateListener( CardView cardView )
    {
        this.cardView = cardView;
    }

    public static AnimatorUpdateListener create( CardView cardView )
    {
        return new CardViewUpdateListener( cardView );
    }
    
    @Override
    public void onAnimationUpdate( ValueAnimator animation )
    {
        CardGroup.onCardAnimationUpdate( this.cardView, animation );
    }
}
