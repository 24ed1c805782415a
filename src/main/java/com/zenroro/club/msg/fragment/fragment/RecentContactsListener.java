/*
 * Connects the NIM recent-contacts list to the app. Unread-count changes are forwarded to
 * MessageEventBus, taps on one-to-one sessions open a chat through ChatLauncher, and tip-message
 * digests are read from the latest message's remote extension. No custom digest is given for
 * attachments.
 */
package com.zenroro.club.msg.fragment.fragment;

import com.zenroro.club.msg.fragment.chat.ChatLauncher;
import com.zenroro.club.msg.fragment.event.MessageEventBus;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RecentContactsListener implements RecentContactsCallback {
    final SessionListFragment sessionListFragment;
    RecentContactsListener(SessionListFragment msgFragment) {
        sessionListFragment = msgFragment;
    }

    @Override
    public void onRecentContactsLoaded() {
        // 最近联系人列表加载完毕
    }

    @Override
    public void onUnreadCountChange(int unreadCount) {
        // The count reported by the UI kit is posted unchanged to the MessageEventBus singleton.
        MessageEventBus.getInstance().postUnreadCount(unreadCount);
    }

    @Override
    public void onItemClick(RecentContact recent) {
        // Only P2P sessions open a chat, using the contact id; every other session type does
        // nothing on tap.
        switch (recent.getSessionType()) {
            case P2P:
                ChatLauncher.start(sessionListFragment.getActivity(),recent.getContactId());
                break;
            default:
                break;
        }
    }

    @Override
    public String getDigestOfAttachment(MsgAttachment attachment) {
        // Returns null for every attachment, so no custom attachment digest is supplied.
        return null;
    }

    @Override
    public String getDigestOfTipMsg(RecentContact recent) {
        String uuid = recent.getRecentMessageId();
        List<String> uuids = new ArrayList<>(1);
        uuids.add(uuid);
        // A blocking lookup of the session's most recent message by its uuid, run on the calling
        // thread.
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (msgs != null && !msgs.isEmpty()) {
            IMMessage msg = msgs.get(0);
           Map<String, Object> map = msg.getRemoteExtension();
            if(map!=null&&!map.isEmpty()){
                // The "content" entry is cast to String; a missing message, or a null or empty
                // extension map, falls through to null.
                return (String) map.get("content");
            }
        }
        return null;
    }
}
