/*
 * Caches the text view of one AddProblemAdapter row, along with the adapter that created it.
 */
package com.zenroro.club.my.view;

import android.widget.TextView;

class AddProblemViewHolder{
	final AddProblemAdapter adapter;
	TextView textView;
	AddProblemViewHolder(AddProblemAdapter adapter){
		this.adapter = adapter;
	}
}
