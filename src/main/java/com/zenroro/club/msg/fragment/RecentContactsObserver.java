/*
 * Receives batches of changed recent contacts from the IM SDK and hands them to the message
 * fragment, either for merging at once or for holding until later.
 */
package com.zenroro.club.msg.fragment;

import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 *         获取聊天服务器最新会话列表
 */
class RecentContactsObserver implements Observer<List<RecentContact>> {
    final MsgFragment fragment;

    RecentContactsObserver(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(List<RecentContact> messages) {
        updateContacts(messages);
    }

    public void updateContacts(List<RecentContact> messages) {

        // While DropManager reports the UI is not touchable, entries are only stored in the
        // fragment's map keyed by contact id, so a later entry for the same id replaces an earlier
        // one. Otherwise the whole batch is merged straight away.
        if (!DropManager.getInstance().isTouchable()) {
            for (RecentContact r : messages) {
                fragment.recentContactMap.put(r.getContactId(), r);
            }
            return;
        }

        fragment.mergeContacts(messages);

    }
}
