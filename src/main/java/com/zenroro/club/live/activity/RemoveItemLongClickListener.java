/*
 * On a long press in the black list, builds a "remove <nickname>?" question and opens the shared
 * confirm dialog for that entry.
 */
package com.zenroro.club.live.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.http.ManageListResponse;

class RemoveItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ManagerActivity activity;

    RemoveItemLongClickListener(ManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position indexes blackList directly, so the list view must show blackList in
        // the same order.
        ManageListResponse.ManagerInfo managerInfo = this.activity.blackList.get(position);
        StringBuffer msg = new StringBuffer();
        msg.append("是否移除");
        msg.append(managerInfo.getNickname() + "?");
        this.activity.showConfirmDialog(msg.toString(), managerInfo);
        // Returning false leaves the long press unconsumed, so the item's normal click handling
        // may still run.
        return false;
    }
}
