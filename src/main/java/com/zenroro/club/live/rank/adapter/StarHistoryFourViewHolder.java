/*
 * Holds the views of one numbered ranking row, looked up once in StarHistoryAdapter.getView and
 * kept as the row's tag for reuse.
 */
package com.zenroro.club.live.rank.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StarHistoryFourViewHolder {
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
	final StarHistoryAdapter adapter;

	StarHistoryFourViewHolder(StarHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
