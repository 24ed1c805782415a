// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

/** Messages of the current account: send, history, recent contacts, unread counts. */
public interface MsgService {
    /** Pass as chatting account to say "no session open". */
    String MSG_CHATTING_ACCOUNT_NONE = null;
    /** Pass as chatting account to say "all sessions are on screen" (nothing counts as unread). */
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    void registerIMMessageFilter(IMMessageFilter filter);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<RecentContact> queryRecentContactsBlock();

    void updateRecent(RecentContact recent);

    void deleteRecentContact(RecentContact recent);

    void deleteRecentContact2(String account, SessionTypeEnum sessionType);

    void deleteChattingHistory(IMMessage message);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    void setChattingAccount(String account, SessionTypeEnum sessionType);
}
