/*
 * Callback contract for taps on a list item, reporting the tapped view and its position.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

public interface ItemClickListener {

	void onItemClick(View view, int position);
}
