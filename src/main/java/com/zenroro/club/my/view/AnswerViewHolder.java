/*
 * Caches the query and answer text views of one AnswerAdapter row, with a reference to that
 * adapter.
 */
package com.zenroro.club.my.view;

import android.widget.TextView;

class AnswerViewHolder{
	final AnswerAdapter adapter;
	TextView questionView;
	TextView answerView;
	
	AnswerViewHolder(AnswerAdapter adapter){
		this.adapter = adapter;
	}
}
