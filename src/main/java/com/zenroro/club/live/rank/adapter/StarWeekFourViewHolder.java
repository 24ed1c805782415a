/*
 * Holds the views of one numbered ranking row, found once in StarWeekAdapter.getView and stored as
 * the row's tag for reuse.
 */
package com.zenroro.club.live.rank.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StarWeekFourViewHolder {
	TextView rankText;
	ImageView avatarImg;
	TextView nameText;
	ImageView sexImg;
	ImageView vipImg;
	ImageView levelImg;
	TextView fansNumberText;
	TextView couponNumberText;
	TextView weekCouponText;
	ImageView liangIcon;
	final StarWeekAdapter adapter;

	StarWeekFourViewHolder(StarWeekAdapter adapter) {
		this.adapter = adapter;
	}
}
