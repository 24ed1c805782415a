// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/** One row of the recent-contacts list: the last message with a contact and the unread count. */
public interface RecentContact {
    String getContactId();

    String getFromAccount();

    String getFromNick();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getMsgStatus();

    void setMsgStatus(MsgStatusEnum status);

    int getUnreadCount();

    String getContent();

    long getTime();

    MsgAttachment getAttachment();

    /** App-defined bits (the app uses bit 0 for "pinned"). */
    long getTag();

    void setTag(long tag);

    Map<String, Object> getExtension();

    void setExtension(Map<String, Object> extension);
}
