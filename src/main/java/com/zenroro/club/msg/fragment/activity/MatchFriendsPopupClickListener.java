/*
 * Acts on a choice in the matched-friends popup by unmatching the row that was long-pressed and
 * closing the activity's shared popup.
 */
package com.zenroro.club.msg.fragment.activity;

import android.widget.AdapterView;

import com.zenroro.club.bean.MatchFriends;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

class MatchFriendsPopupClickListener implements RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener {
	final MatchFriendsItemLongClickListener outer; // 持有外部类的实例
    final AdapterView parent;
    final int position;
    final MatchFriends item;
	
    MatchFriendsPopupClickListener(MatchFriendsItemLongClickListener outer, AdapterView parent, int position) {
        this.outer = outer; // 持有外部类的实例
        this.parent = parent;
        this.position = position;
        // The item is fetched here, at long-press time, so the later click acts on that row's
        // object even if positions shift.
        this.item = (MatchFriends) parent.getAdapter().getItem(position);
    }

	@Override
	public void click(int index) {
		// 取消匹配
		// The index is ignored, so any popup entry unmatches.
		outer.activity.unmatchFriend(item);
		outer.activity.popupWindow.dismiss();
	}
	
}
