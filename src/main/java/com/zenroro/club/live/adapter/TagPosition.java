/*
 * Left and top margin, in pixels, for one tag slot on a cover.
 */
package com.zenroro.club.live.adapter;

class TagPosition {
	final FollowListAdapter adapter;
	
	TagPosition(FollowListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	int leftMargin;
	int topMargin;
}
