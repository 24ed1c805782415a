/*
 * Opens a chat with the user in a tapped LoveLike list entry, reading the entry from the adapter
 * and turning its uid into a string for ChatLauncher.
 */
package com.zenroro.club.msg.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;

class LoveLikeItemClickListener implements AdapterView.OnItemClickListener {
	final LoveLikeActivity activity;
	
	LoveLikeItemClickListener(LoveLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MatchMessageBean item = (MatchMessageBean) parent.getAdapter().getItem(position);
		ChatLauncher.launch(activity, item.getUid() + "");
	}
	
}
