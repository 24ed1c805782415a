/*
 * Handles a long press in the matched-friends list by showing the activity's shared popup centred
 * on its root view, with a new MatchFriendsPopupClickListener bound to the pressed row.
 */
package com.zenroro.club.msg.fragment.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;

import com.zenroro.club.R;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

class MatchFriendsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MatchFriendsListActivity activity;
	
	MatchFriendsItemLongClickListener(MatchFriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The popup is made once and kept on the activity; later presses reuse it and only swap
		// its listener.
		if(activity.popupWindow == null) {
		    activity.popupWindow = new RecentConstactsItemLongClickPopuWindow(activity, 100, LayoutParams.MATCH_PARENT);
		}
	    activity.popupWindow.setOnPopuItemclickListener(new MatchFriendsPopupClickListener(this, parent, position));
	    activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.match_friend_rootview), Gravity.CENTER, 0, 0);
		// 消费长按事件，避免松手后再触发条目单击
		return true;
	}
	
}
