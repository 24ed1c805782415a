/*
 * Caches the views of one follow card so getView can rebind without lookups. The tag array is
 * sized to six in the constructor, matching the six tag slots the adapter fills by index.
 */
package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.live.view.TagLayout;

class FollowViewHolder {
	final FollowListAdapter adapter;  
	FollowViewHolder(FollowListAdapter adapter){
		super();
		this.adapter = adapter;
		tagLayouts = new TagLayout[6];
	}
	  
	ImageView avatarView;
	TextView nicknameText;
	TextView levelText;
	TextView introText;
	TextView viewingText;
	ImageView livingIcon;
	ImageView coverImage;
	TextView viewNumText;
	RelativeLayout imageLayout;
	TagLayout[] tagLayouts;
	
	
}
