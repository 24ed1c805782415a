// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/** One recent-contact row of one account, updated by every message of that session. */
public class RecentContactImpl implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private String recentMessageId;
    private MsgTypeEnum msgType;
    private MsgStatusEnum msgStatus;
    private String content;
    private long time;
    private MsgAttachment attachment;
    int unreadCount;
    private long tag;
    private Map<String, Object> extension;

    RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    void update(MessageImpl m) {
        fromAccount = m.getFromAccount();
        fromNick = m.getFromNick();
        recentMessageId = m.getUuid();
        msgType = m.getMsgType();
        msgStatus = m.getStatus();
        content = m.getContent();
        time = m.getTime();
        attachment = m.getAttachment();
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        msgStatus = status;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "RecentContact{" + contactId + " '" + content + "' unread=" + unreadCount + "}";
    }
}
