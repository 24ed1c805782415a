package com.zenroro.club.msg.fragment.state;

/**
 * States of the call screen. Both call controllers and the activity share this one enum.
 */
public enum CallState {
    INVALID,
    OUTGOING_AUDIO_CALLING,
    INCOMING_AUDIO_CALLING,
    OUTGOING_VIDEO_CALLING,
    INCOMING_VIDEO_CALLING,
    OUTGOING_AUDIO_TO_VIDEO,
    INCOMING_AUDIO_TO_VIDEO,
    AUDIO_CONNECTING,
    VIDEO_CONNECTING,
    AUDIO,
    VIDEO;

    /** Whether the audio panel is the visible one in this state. */
    public static boolean isInCallView(CallState state) {
        return state == OUTGOING_AUDIO_CALLING || state == INCOMING_AUDIO_CALLING
                || state == INCOMING_AUDIO_TO_VIDEO || state == OUTGOING_AUDIO_TO_VIDEO
                || state == AUDIO_CONNECTING || state == AUDIO;
    }

    public static boolean isVideoState(CallState state) {
        return state == OUTGOING_VIDEO_CALLING || state == INCOMING_VIDEO_CALLING
                || state == VIDEO_CONNECTING || state == VIDEO;
    }
}
