/*
 * Extends ScrollView to pass every scroll offset change, new and old x and y, to an optional
 * BoundsChangedListener after the base class has handled it.
 */
package com.zenroro.club.like.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyLikeScrollView extends ScrollView{
    private BoundsChangedListener scrollListener = null ;
    
	public MyLikeScrollView(Context context) {
		super(context);
	}

	public MyLikeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLikeScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setScrollViewListener(BoundsChangedListener listener){
	   this.scrollListener = listener ;
	}
	
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
    	// With no listener set, only the ScrollView's own handling runs.
    	if(scrollListener != null){
        	scrollListener.onBoundsChanged(l, t, oldl, oldt);
    	}
    }
}
