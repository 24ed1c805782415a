/*
 * On a long press in the LoveLike list it builds a fresh popup, wires it to a
 * LoveLikePopupClickListener for the pressed position, and shows it centred on the screen's root
 * view.
 */
package com.zenroro.club.msg.fragment.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;

import com.zenroro.club.R;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

class LoveLikeItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final LoveLikeActivity activity;
	
	LoveLikeItemLongClickListener(LoveLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		RecentConstactsItemLongClickPopuWindow popupWindow = new RecentConstactsItemLongClickPopuWindow(activity, 100, LayoutParams.MATCH_PARENT);
		popupWindow.setOnPopuItemclickListener(new LoveLikePopupClickListener(this, parent, position, popupWindow));
		popupWindow.showAtLocation((View) activity.findViewById(R.id.lovelike_parent_view), Gravity.CENTER, 0, 0);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
	
}
