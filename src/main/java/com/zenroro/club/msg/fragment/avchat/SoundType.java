package com.zenroro.club.msg.fragment.avchat;

/**
 * Tones of the call screen: RING for an incoming call, CONNECTING while dialling out.
 */
public enum SoundType {
    RING,
    CONNECTING
}
