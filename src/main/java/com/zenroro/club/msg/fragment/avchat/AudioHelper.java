package com.zenroro.club.msg.fragment.avchat;

import com.zenroro.club.msg.fragment.session.CallManager;

/**
 * The in-call flag set when the call panels are built. It is CallManager's flag, which the chat
 * actions read.
 */
public class AudioHelper {
    private static final AudioHelper instance = new AudioHelper();

    public static AudioHelper getInstance() {
        return instance;
    }

    public void setInCall(boolean inCall) {
        CallManager.getInstance().setInCall(inCall);
    }
}
