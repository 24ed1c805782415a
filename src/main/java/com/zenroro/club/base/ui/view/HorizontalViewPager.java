/*
 * ViewPager whose swiping can be switched off: while scrollLocked is set it neither intercepts nor
 * handles touches, so touches go to the children and the current page stays put.
 */
package com.zenroro.club.base.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalViewPager extends ViewPager {
    private boolean scrollLocked = false;
    public HorizontalViewPager(Context context) {
        super(context);
    }
    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (scrollLocked ? false : super.onInterceptTouchEvent(event));
    }
    public boolean onTouchEvent(MotionEvent event) {
        return (scrollLocked ? false : super.onTouchEvent(event));
    }
    /**
     * Passing true locks paging and false unlocks it, because the argument is stored in
     * scrollLocked unchanged.
     */
    public void setScanScroll(boolean scrollEnable) {
        this.scrollLocked = scrollEnable;
    }
}
