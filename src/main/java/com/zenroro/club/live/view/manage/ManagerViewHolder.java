/*
 * Caches one manager row's child views so recycled rows skip findViewById. owner records the
 * adapter that created it.
 */
package com.zenroro.club.live.view.manage;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ManagerViewHolder {
	ImageView photo;
	ImageView vipIcon;
	TextView rightTime;
	TextView name;
	ImageView sex;
	TextView grade;
	TextView intro;
	LinearLayout rightLayout;

	final ManagerListAdapter owner;

	ManagerViewHolder(ManagerListAdapter owner) {
		this.owner = owner;
	}
}
