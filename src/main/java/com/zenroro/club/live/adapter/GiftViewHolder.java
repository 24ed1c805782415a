/*
 * Holds the lookups for one gift grid cell, filled once when the cell is inflated and reused
 * through the view's tag on later binds.
 */
package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class GiftViewHolder {
	final GiftAdapter adapter;
	public GiftViewHolder(GiftAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	ImageView iconView;
	TextView priceText;
	RelativeLayout bgLayout;
	ImageView statusIcon;
	ImageView selectIcon; 
	ImageView luckyIcon; 
	TextView experienceText;
	RelativeLayout selectRectLayout;
	TextView sendNumText;
	
}
