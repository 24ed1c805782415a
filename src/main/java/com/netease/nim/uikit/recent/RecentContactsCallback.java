/*
 * Lets the recent-contacts list report loading, unread-count changes and item clicks to its host,
 * and ask the host for digest text.
 */
package com.netease.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * What the recent-contacts list asks of its host.
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    String getDigestOfAttachment(MsgAttachment attachment);

    String getDigestOfTipMsg(RecentContact recent);
}
