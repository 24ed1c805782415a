package com.zenroro.club.msg.fragment.avchat;

import com.zenroro.club.msg.fragment.session.CallManager;

/**
 * The "call took place" flag the application sets for an admitted incoming call; it is
 * CallManager's flag, which decides the end-of-call summary.
 */
public class AVChatState {
    private static final AVChatState instance = new AVChatState();

    public static AVChatState getInstance() {
        return instance;
    }

    public void setChatting(boolean chatting) {
        CallManager.getInstance().setChatted(chatting);
    }

    public boolean isChatting() {
        return CallManager.getInstance().isChatted();
    }
}
