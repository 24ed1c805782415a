// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** A message as stored on one side. The receiver gets its own copy (same uuid, direction In). */
public class MessageImpl implements IMMessage {
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private MsgTypeEnum msgType;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private long time;
    private MsgAttachment attachment;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private String pushContent;
    private boolean remoteRead;

    /** A new outgoing message from the current account. */
    public static MessageImpl outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        MessageImpl m = new MessageImpl();
        m.uuid = UUID.randomUUID().toString().replace("-", "");
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.msgType = type;
        m.fromAccount = ImServer.current().getAccount();
        m.time = System.currentTimeMillis();
        return m;
    }

    /** The receiver's copy: session is the sender, direction In, unread; the attachment is given separately. */
    MessageImpl copyForReceiver(MsgAttachment receivedAttachment) {
        MessageImpl m = new MessageImpl();
        m.uuid = uuid;
        m.sessionType = sessionType;
        m.sessionId = sessionType == SessionTypeEnum.P2P ? fromAccount : sessionId;
        m.fromAccount = fromAccount;
        m.fromNick = fromNick;
        m.msgType = msgType;
        m.status = MsgStatusEnum.unread;
        m.direct = MsgDirectionEnum.In;
        m.content = content;
        m.time = time;
        m.attachment = receivedAttachment;
        m.attachStatus = AttachStatusEnum.def;
        m.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        m.pushContent = pushContent;
        return m;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    /**
     * Always false in this stub, because nothing in this class sets remoteRead; in the NIM SDK it
     * becomes true once the peer's read receipt for a sent P2P message arrives.
     */
    @Override
    public boolean isRemoteRead() {
        return remoteRead;
    }

    @Override
    public String toString() {
        return "IMMessage{" + fromAccount + "->" + sessionId + " " + msgType + " '" + content + "' " + status + "}";
    }
}
