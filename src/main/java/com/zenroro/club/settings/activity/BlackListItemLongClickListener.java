/*
 * When a row is long-pressed, opens a popup centered on the blacklist screen and ties the popup's
 * item click to that row's position.
 */
package com.zenroro.club.settings.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.R;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

class BlackListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BlackListActivity activity;

    BlackListItemLongClickListener(BlackListActivity blackListActivity) {
        activity = blackListActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The popup is built once and kept on the activity; each long press reuses it and swaps
        // only its listener.
        if (activity.longClickPopup == null) {
            activity.longClickPopup = new RecentConstactsItemLongClickPopuWindow(activity, 104, -1);
        }
        activity.longClickPopup.setOnPopuItemclickListener(new BlackListPopupItemListener(this,i));
        // 17 is Gravity.CENTER.
        activity.longClickPopup.showAtLocation((View) activity.findViewById(R.id.my_black_list_layout), 17, 0, 0);
        return true;
    }
}
