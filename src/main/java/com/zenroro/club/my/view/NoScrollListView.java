/*
 * A ListView that asks for an almost unbounded AT_MOST height, so it measures itself to the full
 * height of its rows and can sit inside a scrolling parent without scrolling on its own. Every
 * constructor also turns off focus so the list does not take focus from its parent.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusable(false); 
		this.setFocusableInTouchMode(false); 
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setFocusable(false); 
		this.setFocusableInTouchMode(false); 
	}

	public NoScrollListView(Context context) {
		super(context);
		this.setFocusable(false); 
		this.setFocusableInTouchMode(false); 
	}
	
	
	/**
	 * 设置不滚动 
	 */  
	@Override  
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
	{  
		// Shifting right by 2 keeps the value within the 30 bits MeasureSpec has for a size,
		// because the top 2 bits hold the mode; Integer.MAX_VALUE itself would clash with the mode
		// bits.
		int maxHeight = Integer.MAX_VALUE >> 2;
		
		int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);  

		super.onMeasure(widthMeasureSpec, heightSpec);  
	}  
	
}
