package com.zenroro.club.msg.fragment.session;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Keeps the call of a closed call screen so the floating window can reopen it (source 3). The
 * account, the call data and the connected flag are those of CallManager, so what is saved here
 * is what the chat screen and the controllers read.
 */
public class CallSessionManager {
    private static final CallSessionManager instance = new CallSessionManager();

    private boolean established;
    private int callType = -1;
    private int chatType = -1;
    private boolean finished;
    private boolean videoEnabled;

    public static CallSessionManager getInstance() {
        return instance;
    }

    public synchronized boolean isCallEstablished() {
        return established && CallManager.getInstance().isInCall();
    }

    public synchronized void markCallEstablished() {
        established = true;
        finished = false;
        CallManager.getInstance().setCallStartTime(android.os.SystemClock.elapsedRealtime());
    }

    /** The account saved by setAccount. */
    public String getPendingAccount() {
        return CallManager.getInstance().getPeerAccount();
    }

    public void setAccount(String account) {
        CallManager.getInstance().setPeerAccount(account);
    }

    public AVChatData getChatData() {
        return CallManager.getInstance().getChatData();
    }

    public void setChatData(AVChatData chatData) {
        CallManager.getInstance().setChatData(chatData);
    }

    public synchronized int getCallType() {
        return callType;
    }

    public synchronized void setCallType(int callType) {
        this.callType = callType;
    }

    public synchronized void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public synchronized int getChatType() {
        return chatType;
    }

    public synchronized void setFinished(boolean finished) {
        this.finished = finished;
        if (finished && !CallManager.getInstance().isInCall()) {
            established = false;
        }
    }

    /** A short text of the saved state, for the log. */
    public synchronized String getStatus() {
        return "established=" + established + " finished=" + finished + " callType=" + callType
                + " chatType=" + chatType + " connected=" + CallManager.getInstance().isCallActive()
                + " video=" + videoEnabled;
    }

    public void setConnected(boolean connected) {
        CallManager.getInstance().setConnected(connected);
    }

    public synchronized void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }
}
