package com.zenroro.club.media.gpu.encoder;

/**
 * What the capture is for: pushing a live stream, or recording an mp4 file.
 */
public enum MediaMode {
    MEDIA_PUSH, MEDIA_RECORD
}
