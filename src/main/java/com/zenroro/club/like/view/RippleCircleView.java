/*
 * View that starts out invisible and draws one circle with the ripple background's paint, inset by
 * that background's stroke width.
 */
package com.zenroro.club.like.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class RippleCircleView extends View {

    final RippleBackground background;

    public RippleCircleView(RippleBackground background, Context context) {
        super(context);
        this.background = background;
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side: a 200x120 view draws at (60, 60) with a radius of
        // 60 minus the stroke width.
        int radius = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(radius, radius, radius - this.background.strokeWidth,
                this.background.paint);
    }


}
