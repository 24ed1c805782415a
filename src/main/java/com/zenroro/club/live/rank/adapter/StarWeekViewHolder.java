/*
 * Holds the views of one top-three ranking row, including the background and avatar frame chosen
 * by rank; StarWeekAdapter.getView fills it once and keeps it as the row's tag.
 */
package com.zenroro.club.live.rank.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StarWeekViewHolder {
	RelativeLayout menuLayout;
	ImageView rankingImg;
	ImageView avatarImg;
	TextView nameText;
	ImageView sexImg;
	ImageView vipImg;
	ImageView levelImg;
	TextView fansNumberText;
	RelativeLayout avatarMenu;
	TextView couponNumberText;
	TextView weekCouponText;
	ImageView liangIcon;
	final StarWeekAdapter adapter;
	StarWeekViewHolder(StarWeekAdapter adapter){
		this.adapter=adapter;
	}
}
