/*
 * Caches the name text view and selection-mark image of one IndustryAdapter row, with the adapter
 * that made it.
 */
package com.zenroro.club.my.view;

import android.widget.ImageView;
import android.widget.TextView;

class IndustryViewHolder{
	final IndustryAdapter adapter;
	TextView nameView;
	ImageView selectedView;
	IndustryViewHolder(IndustryAdapter adapter){
		this.adapter = adapter;
	}
}
