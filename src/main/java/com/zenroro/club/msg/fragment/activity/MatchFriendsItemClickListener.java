/*
 * Opens a chat with the matched friend in the tapped row, passing the item's uid to ChatLauncher
 * unchanged.
 */
package com.zenroro.club.msg.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.MatchFriends;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;

class MatchFriendsItemClickListener implements AdapterView.OnItemClickListener {
	final MatchFriendsListActivity activity; // 持有外部类的实例

	MatchFriendsItemClickListener(MatchFriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the adapter holds only MatchFriends items.
		MatchFriends item = (MatchFriends) parent.getAdapter().getItem(position);
		ChatLauncher.launch(activity, item.getUid());
		
	}

}
