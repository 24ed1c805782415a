/*
 * Caches the views of one nearby cell, looked up once at inflation and reused through the view's
 * tag.
 */
package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NearbyViewHolder {
	final NearbyAdapter adapter;
	
	NearbyViewHolder(NearbyAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	ImageView avatarView;
	ImageView onlineIcon;
	RelativeLayout imageLayout;
	TextView nameText;
	TextView levelText;
	
}
