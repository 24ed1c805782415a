/*
 * A FrameLayout that replaces the width it is offered with the header grid's content width, which
 * is its measured width minus its left and right padding. It keeps the offered measure mode and
 * passes the height through unchanged. A 1080-pixel header with 20 pixels of padding on each side
 * gives 1040.
 */
package com.zenroro.club.live.view;

import android.content.Context;

class HeaderMeasureLayout extends android.widget.FrameLayout {

    final HeaderGridView headerView;

    public HeaderMeasureLayout(HeaderGridView headerGridView, Context context) {
        super(context);
        this.headerView = headerGridView;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This relies on the header having already been measured. Before that, getMeasuredWidth is
        // 0 and the result can be negative.
        int childWidthSize = this.headerView.getMeasuredWidth()
                - this.headerView.getPaddingLeft()
                - this.headerView.getPaddingRight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
