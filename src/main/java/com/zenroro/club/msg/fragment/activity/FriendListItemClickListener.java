package com.zenroro.club.msg.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.Friends;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;

class FriendListItemClickListener implements AdapterView.OnItemClickListener {
	final FriendListActivity activity;
	
	FriendListItemClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads from parent's adapter, so header views already counted in position are handled.
		Friends item = (Friends) parent.getAdapter().getItem(position);
		// The header view has no item, and the heading entry (view type 0) is no friend.
		if (item == null || item.getViewType() == 0) {
			return;
		}
		ChatLauncher.launch(activity, String.valueOf(item.getUid()));
	}
	
}
