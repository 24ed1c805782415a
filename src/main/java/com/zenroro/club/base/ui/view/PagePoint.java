/*
 * Centred horizontal row of page-indicator dots. setPageCount rebuilds one ImageView per page and
 * draws the first as selected. setPointSelected then moves the selected drawable from the
 * remembered selectedIndex to the newly chosen child.
 */
package com.zenroro.club.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenroro.club.R;

public class PagePoint extends LinearLayout {
    /**
     * Index of the child that currently shows point_select; setPointSelected uses it to turn the
     * old dot back to normal.
     */
    private int selectedIndex;
    private Context context;
    public PagePoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }
    public void setPageCount(int pageCount) {
        int index = 0;
        LayoutParams params = null;
        ImageView view = null;

        this.removeAllViews();
        // With zero or one page the row holds no children and is INVISIBLE, so it still keeps its
        // space in the layout.
        if (pageCount <= 1) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
            for (index = 0; index < pageCount; index++) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                view = new ImageView(context);
                // Only dots after the first get the point_gap left margin, so the gaps fall
                // between dots and not in front of the first one.
                if (index != 0) {
                    params.leftMargin = this.getResources()
                            .getDimensionPixelSize(R.dimen.point_gap);
                }
                view.setLayoutParams(params);
                view.setBackgroundResource((index == 0 ? R.drawable.point_select
                        : R.drawable.point));
                // Set on every pass, this leaves the first dot marked as selected, matching the
                // drawable given to index 0.
                selectedIndex = 0;

                this.addView(view);
            }
        }
    }
    public void setPointSelected(int index) {
        ImageView imgPre = null;
        ImageView imgNext = (ImageView) this.getChildAt(index);
        // getChildAt returns null for an index outside the children, so an out-of-range page
        // leaves the current selection unchanged.
        if (imgNext == null) {
            return;
        }
        imgPre = (ImageView) this.getChildAt(selectedIndex);
        imgPre.setBackgroundResource(R.drawable.point);
        imgNext.setBackgroundResource(R.drawable.point_select);
        selectedIndex = index;
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for Back leaves the key unconsumed, so it can reach other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
