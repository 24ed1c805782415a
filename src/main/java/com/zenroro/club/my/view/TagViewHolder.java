/*
 * Caches the name text view and check image of one TagAdapter row, together with the adapter that
 * created it.
 */
package com.zenroro.club.my.view;

import android.widget.ImageView;
import android.widget.TextView;

class TagViewHolder{
	final TagAdapter adapter;
	TextView nameView;
	ImageView selectedView;
	TagViewHolder(TagAdapter adapter){
		this.adapter = adapter;
	}
}
