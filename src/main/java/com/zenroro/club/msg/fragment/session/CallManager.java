package com.zenroro.club.msg.fragment.session;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Process-wide state of the current call: whether a call screen is open, whether the call got
 * connected, the peer, its start time and the speaker and microphone state kept while the call
 * runs in the floating window. CallSessionManager, AudioHelper and AVChatState write through
 * this one object.
 */
public class CallManager {
    private static final CallManager instance = new CallManager();

    private boolean inCall;
    private boolean connected;
    private boolean chatted;
    private long callStartTime;
    private String peerAccount;
    private AVChatData chatData;
    private boolean speakerOn;
    private boolean micMuted;

    public static CallManager getInstance() {
        return instance;
    }

    /** A call screen is open (dialling, ringing or talking). */
    public synchronized boolean isInCall() {
        return inCall;
    }

    public synchronized boolean isCalling() {
        return inCall;
    }

    public synchronized void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    /** The call is connected (established). */
    public synchronized boolean isCallActive() {
        return connected;
    }

    public synchronized void setConnected(boolean connected) {
        this.connected = connected;
        if (connected) {
            chatted = true;
        }
    }

    /** The call took place (incoming call admitted or connected): the end summary is due. */
    public synchronized boolean isChatted() {
        return chatted;
    }

    public synchronized void setChatted(boolean chatted) {
        this.chatted = chatted;
    }

    /** Ends the session: every flag back to idle. */
    public synchronized void closeSession() {
        inCall = false;
        connected = false;
        chatted = false;
        callStartTime = 0;
        peerAccount = null;
        chatData = null;
        speakerOn = false;
        micMuted = false;
    }

    public synchronized long getCallStartTime() {
        return callStartTime;
    }

    public synchronized void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }

    public synchronized String getPeerAccount() {
        return peerAccount;
    }

    public synchronized void setPeerAccount(String peerAccount) {
        this.peerAccount = peerAccount;
    }

    public synchronized AVChatData getChatData() {
        return chatData;
    }

    public synchronized void setChatData(AVChatData chatData) {
        this.chatData = chatData;
    }

    public synchronized boolean isSpeakerOn() {
        return speakerOn;
    }

    public synchronized void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }

    public synchronized boolean isMicMuted() {
        return micMuted;
    }

    public synchronized void setMicMuted(boolean micMuted) {
        this.micMuted = micMuted;
    }
}
