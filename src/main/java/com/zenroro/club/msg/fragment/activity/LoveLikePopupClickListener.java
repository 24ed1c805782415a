package com.zenroro.club.msg.fragment.activity;

import android.widget.AdapterView;

import com.zenroro.club.bean.MatchMessageBean;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

class LoveLikePopupClickListener implements RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener {
	final LoveLikeItemLongClickListener outer; 
    final AdapterView parent;
    final int position;
    final RecentConstactsItemLongClickPopuWindow popupWindow;
    final MatchMessageBean item;

    LoveLikePopupClickListener(LoveLikeItemLongClickListener outer, AdapterView parent, int position, RecentConstactsItemLongClickPopuWindow popupWindow) {
        this.outer = outer; // 持有外部类的实例
        this.parent = parent;
        this.position = position;
        this.popupWindow = popupWindow;
        this.item = (MatchMessageBean) parent.getAdapter().getItem(position);
    }

	@Override
	public void click(int index) {
		// The index is not read, so every popup entry unmatches; the item is the one looked up
		// at long-press time.
		outer.activity.unmatch(item);
		// Dismissed right away, without waiting for the server's reply.
		popupWindow.dismiss();
	}
	
}
