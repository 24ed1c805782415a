package com.zenroro.club.msg.fragment.avchat;

/**
 * The call actions the call panels ask of AVChatController.
 */
public interface AVChatOperator {
    void onHangUp();

    void onReject();

    void onAccept();

    void onToggleMute();

    void onToggleSpeaker();

    void onSwitchToVideo();

    void onSwitchCamera();

    void onToggleVideoMute();
}
