/*
 * Caches the four views of one row in the host list so rebinding skips view lookups.
 */
package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LiveEndViewHolder{
	final LiveEndAdapter adapter;
	
	LiveEndViewHolder(LiveEndAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	ImageView iconView;
	TextView nicknameText;
	TextView regionText;
	TextView viewersText;
}
