/*
 * Long pressing a manager row asks whether to revoke that manager. The question is built from the
 * fixed prefix and the nickname and passed with the entry to showConfirmDialog.
 */
package com.zenroro.club.live.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.http.ManageListResponse;

class RevokeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ManagerActivity activity;

    RevokeItemLongClickListener(ManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes managerList, so the list view must present it in that order.
        ManageListResponse.ManagerInfo managerInfo = this.activity.managerList.get(position);
        StringBuffer msg = new StringBuffer();
        msg.append("是否撤销");
        msg.append(managerInfo.getNickname() + "?");
        this.activity.showConfirmDialog(msg.toString(), managerInfo);
        // Returns true, which consumes the long press so no click follows it.
        return true;
    }
}
