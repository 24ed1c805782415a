/*
 * An ImageView that keeps its context so setSrcImg can load a drawable by resource id. It also
 * holds a frame id array set through setResIds and a GiftAnimHolder built around itself. The
 * attach and detach hooks only call through to the superclass.
 */
package com.zenroro.club.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GiftImageView extends ImageView{
	int[] resIds;
	private GiftAnimHolder refresher = new GiftAnimHolder(this);
	Context context ;

	public GiftImageView(Context context) {
		this(context, null, 0);
	}

	public GiftImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GiftImageView(Context context,
			AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
	}

	public void setResIds(int[] resIds){
		this.resIds = resIds;
	}
	
	public void setSrcImg(int resId){
		setImageDrawable(context.getResources().getDrawable(resId));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
