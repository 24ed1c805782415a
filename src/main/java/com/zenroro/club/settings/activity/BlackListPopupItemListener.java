/*
 * Turns any click on the blacklist long-press popup into the removal dialog for the row captured
 * at long-press time; the popup index is ignored.
 */
package com.zenroro.club.settings.activity;

import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

class BlackListPopupItemListener implements RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener {
    final BlackListItemLongClickListener parent;
    final int position;

    BlackListPopupItemListener(BlackListItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void click(int index) {
        parent.activity.showRemoveDialog(position);
    }
}
