package com.zenroro.club.msg.fragment;

import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 *         消息界面的信息列表item上的长按监听
 */
class RecentContactMenuListener implements RecentConstactsItemLongClickPopuWindow.OnPopuItemclickListener {
    final MsgFragment fragment;

    final RecentContact contact;

    RecentContactMenuListener(MsgFragment fragment, RecentContact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void click(int position) {
        // Only position 0, the delete entry, is handled. Any other position does nothing and
        // leaves the popup open.
        switch (position) {
            case 0:
                // The fixed ids 123457, 123458, 123456 and 123459 each pair with one local table
                // and one unread key. Each branch clears both, drops the contact from the list and
                // the SDK, then returns without reaching the dismiss below.
                if ("123457".equals(contact.getContactId())) {
                    fragment.dbHelper.deleteFansAll();
                    fragment.recentContacts.remove(contact);
                    NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                    // This key string must match the one reset in ElseWhereLoginActivity.
                    fragment.unreadPrefs.put("fans_message_unread_num", 0);
                    fragment.refreshAll(true);
                    return;
                }
                if ("123458".equals(contact.getContactId())) {
                    fragment.dbHelper.deleteMatchAll();
                    fragment.recentContacts.remove(contact);
                    NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                    fragment.unreadPrefs.put("match_message_unread_num", 0);
                    fragment.refreshAll(true);
                    return;
                }
                if ("123456".equals(contact.getContactId())) {
                    fragment.dbHelper.deleteOfficialAll();
                    fragment.recentContacts.remove(contact);
                    NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                    fragment.unreadPrefs.put("official_message_unread_num", 0);
                    fragment.refreshAll(true);
                    return;
                }

                if ("123459".equals(contact.getContactId())) {
                    fragment.dbHelper.deleteSuperAll();
                    fragment.recentContacts.remove(contact);
                    NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                    fragment.unreadPrefs.put("super_like_message_unread_num", 0);
                    fragment.refreshAll(true);
                    return;
                }
                // Any other session loses its SDK recent entry and its stored chat history, not
                // just the list row.
                NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
                fragment.recentContacts.remove(contact);
                // Only a contact that had unread messages triggers refreshAll(true); one with none
                // just redraws the list.
                if (contact.getUnreadCount() > 0) {
                    fragment.refreshAll(true);
                } else {
                    fragment.refreshListView();
                }

                fragment.longClickPopup.dismiss();
                break;
        }
    }
}
